/*
 * Opens AreaSelectScreen with the given values by handing the work to the client's execute queue,
 * so a caller running off the client thread can use it.
 */
package com.obbelix.buildit.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;

/** Client-only thin wrapper that opens {@link AreaSelectScreen}. */
public final class AreaSelectScreenOpener {
    public static void open(BlockPos pos, boolean claimed, String areaSizeName, boolean countingDown, int remainingSeconds, boolean isClaimant) {
        Minecraft.m_91087_().execute(() ->
                Minecraft.m_91087_().m_91152_(new AreaSelectScreen(pos, claimed, areaSizeName, countingDown, remainingSeconds, isClaimant)));
    }

    private AreaSelectScreenOpener() {}
}
