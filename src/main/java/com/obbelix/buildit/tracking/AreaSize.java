package com.obbelix.buildit.tracking;

import com.obbelix.buildit.BuilditConfig;

/**
 * The three area sizes players can choose when claiming a region.
 */
public enum AreaSize {
    /**
     * Sizes are read from config on every call, not cached, so each call reflects the current
     * config value.
     */
    SMALL,
    MEDIUM,
    LARGE;

    /** The selectable width in blocks for this size. */
    public int width() {
        // The switch has no default, so adding a constant will not compile until width, height and
        // depth each get a case.
        return switch (this) {
            case SMALL  -> BuilditConfig.smallWidth.get();
            case MEDIUM -> BuilditConfig.mediumWidth.get();
            case LARGE  -> BuilditConfig.largeWidth.get();
        };
    }

    /** The selectable height in blocks for this size. */
    public int height() {
        return switch (this) {
            case SMALL  -> BuilditConfig.smallHeight.get();
            case MEDIUM -> BuilditConfig.mediumHeight.get();
            case LARGE  -> BuilditConfig.largeHeight.get();
        };
    }

    /** The selectable depth in blocks for this size. */
    public int depth() {
        return switch (this) {
            case SMALL  -> BuilditConfig.smallDepth.get();
            case MEDIUM -> BuilditConfig.mediumDepth.get();
            case LARGE  -> BuilditConfig.largeDepth.get();
        };
    }
}
