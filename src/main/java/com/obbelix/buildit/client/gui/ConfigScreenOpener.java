/*
 * Opens ConfigScreen with the given values through the client's execute queue, so it may be called
 * from off the client thread.
 */
package com.obbelix.buildit.client.gui;

import java.util.Map;

import net.minecraft.client.Minecraft;

/** Client-only thin wrapper that opens {@link ConfigScreen}. */
public final class ConfigScreenOpener {
    public static void open(Map<String, String> values) {
        Minecraft.m_91087_().execute(() ->
                Minecraft.m_91087_().m_91152_(new ConfigScreen(values)));
    }

    private ConfigScreenOpener() {}
}
