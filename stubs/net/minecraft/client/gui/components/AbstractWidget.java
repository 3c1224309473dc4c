// Stand-in for the host (Minecraft): a widget on a screen, with its bounds and message.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    public final int x;
    public final int y;
    public final int width;
    public final int height;
    private final Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public Component getMessage() {
        return message;
    }
}
