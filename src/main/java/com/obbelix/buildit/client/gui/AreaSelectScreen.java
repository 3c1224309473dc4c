/*
 * Shows a claim status line and the buttons that fit it, built once from the values passed in by
 * AreaSelectScreenOpener. An unclaimed block offers Small, Medium and Large, each sending
 * SelectAreaPacket and closing. A claimed one offers Show Boundary, plus Cancel Timer for the
 * claimant while the timer runs. Every request carries pos, and nothing is refreshed while the
 * screen is open, so the seconds shown stay as they were when it was built.
 */
package com.obbelix.buildit.client.gui;

import com.obbelix.buildit.network.BuilditNetwork;
import com.obbelix.buildit.network.CancelTimerPacket;
import com.obbelix.buildit.network.SelectAreaPacket;
import com.obbelix.buildit.network.ShowBoundaryPacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;

/**
 * Client-side GUI opened when a player uses the BuildIt Block. Lets the player pick a
 * small/medium/large area, preview the boundary, or cancel a running build timer.
 */
public class AreaSelectScreen extends Screen {
    private final BlockPos pos;
    private final boolean claimed;
    private final String areaSizeName;
    private final boolean countingDown;
    private final int remainingSeconds;
    private final boolean isClaimant;

    protected AreaSelectScreen(BlockPos pos, boolean claimed, String areaSizeName, boolean countingDown, int remainingSeconds, boolean isClaimant) {
        super(Component.m_237113_("BuildIt Block"));
        this.pos = pos;
        this.claimed = claimed;
        this.areaSizeName = areaSizeName;
        this.countingDown = countingDown;
        this.remainingSeconds = remainingSeconds;
        this.isClaimant = isClaimant;
    }

    @Override
    protected void m_7856_() {
        int x = f_96543_ / 2;
        // y is a running cursor that each widget moves down. Example for an unclaimed block:
        // message at 40, prompt at 70, Small at 90, Medium at 114, Large at 138, Close at 168.
        int y = 40;

        String msg;
        // A running timer takes precedence, so the claimed area size is not shown while counting
        // down.
        if (countingDown) {
            msg = "Timer running: " + remainingSeconds + "s remaining. Do not disturb the build!";
            if (!isClaimant) {
                msg += " (claimed by another player)";
            }
        } else {
            msg = claimed ? "Area claimed: " + areaSizeName + ". Build, then power the block to start the timer." : "This BuildIt Block hasn't been claimed yet.";
        }
        m_142416_(new StringWidget(x - 150, y, 300, 12, Component.m_237113_(msg), f_96547_));
        y += 30;

        if (!claimed) {
            m_142416_(new StringWidget(x - 150, y, 300, 12, Component.m_237113_("Choose a build area size:"), f_96547_));
            y += 20;

            m_142416_(Button.m_253074_(Component.m_237113_("Small"), b -> select("SMALL")).m_252987_(x - 100, y, 200, 20).m_253136_());
            y += 24;
            m_142416_(Button.m_253074_(Component.m_237113_("Medium"), b -> select("MEDIUM")).m_252987_(x - 100, y, 200, 20).m_253136_());
            y += 24;
            m_142416_(Button.m_253074_(Component.m_237113_("Large"), b -> select("LARGE")).m_252987_(x - 100, y, 200, 20).m_253136_());
            y += 30;
        } else {
            // Show Boundary leaves the screen open, unlike the size and cancel buttons.
            m_142416_(Button.m_253074_(Component.m_237113_("Show Boundary"), b -> BuilditNetwork.CHANNEL.sendToServer(new ShowBoundaryPacket(pos))).m_252987_(x - 100, y, 200, 20).m_253136_());
            y += 24;
        }

        // Needs all three flags; a non-claimant sees only the running-timer text with the
        // other-player note.
        if (claimed && countingDown && isClaimant) {
            m_142416_(Button.m_253074_(Component.m_237113_("Cancel Timer"), b -> {
                BuilditNetwork.CHANNEL.sendToServer(new CancelTimerPacket(pos));
                m_7379_();
            }).m_252987_(x - 100, y, 200, 20).m_253136_());
            y += 30;
        }

        m_142416_(Button.m_253074_(Component.m_237113_("Close"), b -> m_7379_()).m_252987_(x - 50, y, 100, 20).m_253136_());
    }

    /**
     * Closing right after sending means this screen can submit one size at most.
     */
    private void select(String size) {
        BuilditNetwork.CHANNEL.sendToServer(new SelectAreaPacket(pos, size));
        m_7379_();
    }

    @Override
    public boolean m_7043_() {
        return false; // don't pause the game while the GUI is open
    }

    private static final int GREEN = 0xFF3CB043;

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(g);
        // The title is drawn centred at y 16, above the first widget row at 40.
        g.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 16, GREEN);
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }
}
