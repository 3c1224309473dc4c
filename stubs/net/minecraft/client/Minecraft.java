// Stand-in for the host (Minecraft): the one client, tied to one player on the server; it runs
// work at once and opens screens at a fixed screen size (nothing is rendered).
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public static final int SCREEN_WIDTH = 1000;

    public ServerPlayer player;
    public Screen screen;
    public final Font font = new Font();

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public void execute(Runnable work) {
        work.run();
    }

    public void m_91152_(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(this, SCREEN_WIDTH);
        }
    }
}
