/*
 * Turns plain strings into chat components with fixed formatting, green bold for headings and
 * white for body text, through static helpers alone.
 */
package com.obbelix.buildit.util;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;

public final class BuilditText {
    /**
     * Private so the class is never instantiated; callers use the static methods.
     */
    private BuilditText() {
    }

    // Literal text styled green and bold.
    public static MutableComponent header(String text) {
        return Component.m_237113_(text).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.GREEN).m_131136_(true));
    }

    // Literal text styled white.
    public static MutableComponent body(String text) {
        return Component.m_237113_(text).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.WHITE));
    }
}
