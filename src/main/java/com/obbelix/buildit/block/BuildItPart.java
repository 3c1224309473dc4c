package com.obbelix.buildit.block;

import java.util.Locale;

import net.minecraft.util.StringRepresentable;

/** Which vertical slice of the three-block BuildIt structure a block belongs to. */
public enum BuildItPart implements StringRepresentable {
    BOTTOM, MIDDLE, TOP;

    @Override
    public String m_7912_() {
        // Lower-case names become the stored property values: bottom, middle, top.
        return name().toLowerCase(Locale.ROOT);
    }
}
