// Stand-in for the host (Minecraft): the client's font (nothing is rendered).
package net.minecraft.client.gui;

public class Font {
}
