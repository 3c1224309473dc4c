/*
 * Edits config values as plain text. The constructor takes a key-to-value map, and m_7856_ lays
 * out one labelled EditBox per key across two columns. Save All gathers every box's current text
 * into a SaveConfigPacket. Labels come from FRIENDLY_NAMES, falling back to the raw key. Row order
 * follows the passed map's key order, copied once into keysInOrder.
 */
package com.obbelix.buildit.client.gui;

import com.obbelix.buildit.network.BuilditNetwork;
import com.obbelix.buildit.network.SaveConfigPacket;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * In-game config editor. Shows each config value with a friendly label instead of
 * the raw key.
 */
public class ConfigScreen extends Screen {

    /**
     * Used only for label lookup; row order comes from the map passed to the constructor, not from
     * the order here.
     */
    private static final Map<String, String> FRIENDLY_NAMES = new LinkedHashMap<>();
    static {
        FRIENDLY_NAMES.put("areaSizes.small.width", "Small Area Width");
        FRIENDLY_NAMES.put("areaSizes.small.height", "Small Area Height");
        FRIENDLY_NAMES.put("areaSizes.small.depth", "Small Area Depth");
        FRIENDLY_NAMES.put("areaSizes.medium.width", "Medium Area Width");
        FRIENDLY_NAMES.put("areaSizes.medium.height", "Medium Area Height");
        FRIENDLY_NAMES.put("areaSizes.medium.depth", "Medium Area Depth");
        FRIENDLY_NAMES.put("areaSizes.large.width", "Large Area Width");
        FRIENDLY_NAMES.put("areaSizes.large.height", "Large Area Height");
        FRIENDLY_NAMES.put("areaSizes.large.depth", "Large Area Depth");
        FRIENDLY_NAMES.put("timer.timerSeconds", "Timer Duration (seconds)");
        FRIENDLY_NAMES.put("value.blockValues", "Block Values (blockId:value, comma-separated)");
        FRIENDLY_NAMES.put("value.defaultBlockValue", "Default Block Value");
        FRIENDLY_NAMES.put("value.detectedResourceBlockValue", "Auto-Detected Resource Block Value");
        FRIENDLY_NAMES.put("complexity.complexityPerBlockType", "Complexity Bonus per Block Type");
        FRIENDLY_NAMES.put("complexity.complexityPerBlockState", "Complexity Bonus per Block State");
        FRIENDLY_NAMES.put("complexity.sophisticatedBlockBonus", "Complexity Bonus per Stair/Slab Type");
        FRIENDLY_NAMES.put("palette.paletteTopColorCount", "Palette: Top Color Count");
        FRIENDLY_NAMES.put("palette.paletteCoherenceThreshold", "Palette: Coherence Threshold (0-1)");
        FRIENDLY_NAMES.put("palette.paletteBonusMultiplier", "Palette: Coherence Bonus Multiplier");
        FRIENDLY_NAMES.put("rewards.rewards", "Rewards (itemId:amount, comma-separated)");
        FRIENDLY_NAMES.put("rewards.scorePerRewardUnit", "Score Needed per Reward Unit");
    }

    private String labelFor(String key) {
        return FRIENDLY_NAMES.getOrDefault(key, key);
    }

    /**
     * Only read to fill the boxes, so each run of m_7856_ shows these values again rather than
     * unsaved edits.
     */
    private final Map<String, String> originalValues;
    private final List<String> keysInOrder = new ArrayList<>();
    private final Map<String, EditBox> boxes = new LinkedHashMap<>();

    protected ConfigScreen(Map<String, String> values) {
        super(Component.m_237113_("BuildIt Config"));
        this.originalValues = values;
        this.keysInOrder.addAll(values.keySet());
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Cleared so onSave reads only the boxes made in this run, not ones from an earlier
        // layout.
        boxes.clear();

        int rowHeight = 34;
        int colWidth = 300;
        int gap = 30;
        int startY = 24;

        // Centres two 300-wide columns with a 30 gap, at least 10 from the left. Example: width
        // 854 gives leftX 112 and rightX 442; width 500 gives (500 - 630) / 2 = -65, raised to 10,
        // so rightX is 340.
        int leftX = Math.max(10, (this.f_96543_ - colWidth * 2 - gap) / 2);
        int rightX = leftX + colWidth + gap;

        // Split rows into two columns.
        int half = (keysInOrder.size() + 1) / 2;
        // half rounds up, so the left column gets the extra row. Example: 21 keys give half 11;
        // indexes 0 to 10 fill left rows 0 to 10 and indexes 11 to 20 fill right rows 0 to 9.
        for (int i = 0; i < keysInOrder.size(); i++) {
            String k = keysInOrder.get(i);
            boolean leftColumn = i < half;
            int colX = leftColumn ? leftX : rightX;
            int row = leftColumn ? i : i - half;
            // Example: row 3 puts the label at 24 + 3 * 34 = 126 and its box 14 below at 140.
            int y = startY + row * rowHeight;

            this.m_142416_(new StringWidget(colX, y, colWidth, 12, Component.m_237113_(labelFor(k)), this.f_96547_));
            EditBox box = new EditBox(this.f_96547_, colX, y + 14, colWidth, 18, Component.m_237113_(k));
            // Raise the length limit first so long values are not truncated.
            box.m_94199_(512);
            box.m_94144_(originalValues.get(k));
            this.m_142416_(box);
            boxes.put(k, box);
        }

        // Buttons sit below the taller left column; with half 11 that is 24 + 374 + 14 = 412.
        int bottomY = startY + half * rowHeight + 14;
        this.m_142416_(Button.m_253074_(Component.m_237113_("Save All"), b -> onSave())
                .m_252987_(leftX, bottomY, 110, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237113_("Close"), b -> this.m_7379_())
                .m_252987_(leftX + 120, bottomY, 110, 20).m_253136_());
    }

    /**
     * Every box is sent, changed or not, keyed by its config key, and the screen stays open
     * afterwards.
     */
    private void onSave() {
        Map<String, String> updated = new LinkedHashMap<>();
        for (Map.Entry<String, EditBox> e : boxes.entrySet()) {
            updated.put(e.getKey(), e.getValue().m_94155_());
        }
        BuilditNetwork.CHANNEL.sendToServer(new SaveConfigPacket(updated));
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        this.m_280273_(g);
        // The title at y 8 sits above the first label row at 24.
        g.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 8, 0xFF3CB043);
        super.m_88315_(g, mx, my, pt);
    }
}
