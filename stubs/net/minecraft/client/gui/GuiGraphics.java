// Stand-in for the host (Minecraft): drawing on the screen (nothing is rendered).
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public void m_280653_(Font font, Component text, int x, int y, int color) {
    }
}
