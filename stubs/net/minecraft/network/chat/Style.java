// Stand-in for the host (Minecraft): colour and boldness of a chat text.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Style(ChatFormatting color, boolean bold) {
    public static final Style f_131099_ = new Style(null, false);

    public Style m_131140_(ChatFormatting color) {
        return new Style(color, bold);
    }

    public Style m_131136_(Boolean bold) {
        return new Style(color, bold);
    }
}
