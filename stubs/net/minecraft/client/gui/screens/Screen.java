// Stand-in for the host (Minecraft): a screen and the widgets its init adds (nothing is rendered).
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component f_96539_;
    protected int f_96543_;
    protected Font f_96547_;
    private Minecraft minecraft;
    private final List<AbstractWidget> widgets = new ArrayList<>();

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    /**
     * Takes only a width; the host's init also takes and keeps a height.
     */
    public void init(Minecraft minecraft, int width) {
        this.minecraft = minecraft;
        this.f_96547_ = minecraft.font;
        this.f_96543_ = width;
        widgets.clear();
        m_7856_();
    }

    protected void m_7856_() {
    }

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    public List<AbstractWidget> widgets() {
        return widgets;
    }

    public void m_7379_() {
        minecraft.m_91152_(null);
    }

    public boolean m_7043_() {
        return true;
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    }

    public void m_280273_(GuiGraphics graphics) {
    }
}
