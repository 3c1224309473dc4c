/*
 * Declares every BuildIt setting as a ForgeConfigSpec value in one static initializer, then
 * freezes them into SPEC. The static fields are handles that other code reads with get(). Each
 * push opens a named section and each pop closes it, so values get paths such as
 * areaSizes.small.width. BuilditConfigBridge spells out those same paths as dotted keys. Every
 * declared range also acts as a limit when values are set later through the bridge.
 */
package com.obbelix.buildit;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

public final class BuilditConfig {

    /**
     * Assigned only after every define call has run; Buildit registers it as COMMON, and
     * BuilditConfigBridge looks up value specs in it by path.
     */
    public static final ForgeConfigSpec SPEC;

    // --- Area sizes ---
    public static final ForgeConfigSpec.IntValue smallWidth;
    /**
     * The small, medium and large trios share the key names width, height and depth, so only the
     * enclosing push keeps them apart.
     */
    public static final ForgeConfigSpec.IntValue smallHeight;
    public static final ForgeConfigSpec.IntValue smallDepth;

    public static final ForgeConfigSpec.IntValue mediumWidth;
    public static final ForgeConfigSpec.IntValue mediumHeight;
    public static final ForgeConfigSpec.IntValue mediumDepth;

    public static final ForgeConfigSpec.IntValue largeWidth;
    public static final ForgeConfigSpec.IntValue largeHeight;
    public static final ForgeConfigSpec.IntValue largeDepth;

    // --- Timer ---
    public static final ForgeConfigSpec.IntValue timerSeconds;

    // --- Value ---
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> blockValues;
    public static final ForgeConfigSpec.IntValue defaultBlockValue;
    public static final ForgeConfigSpec.IntValue detectedResourceBlockValue;

    // --- Complexity ---
    public static final ForgeConfigSpec.DoubleValue complexityPerBlockType;
    public static final ForgeConfigSpec.DoubleValue complexityPerBlockState;
    public static final ForgeConfigSpec.DoubleValue sophisticatedBlockBonus;

    // --- Palette ---
    public static final ForgeConfigSpec.DoubleValue paletteBonusMultiplier;
    public static final ForgeConfigSpec.DoubleValue paletteCoherenceThreshold;
    public static final ForgeConfigSpec.IntValue paletteTopColorCount;

    // --- Rewards ---
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> rewards;
    public static final ForgeConfigSpec.IntValue scorePerRewardUnit;

    static {
        // The builder keeps a stack of section names, so every push needs a matching pop before
        // build; a missing pop would nest all later values under the wrong section.
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        builder.push("areaSizes");
        // The comment text is attached to the next element the builder defines, here the small
        // section.
        builder.comment("Region extends from the BuildIt Block: centered on X/Z, upward from the block's Y position.");
        builder.push("small");
        smallWidth = builder.defineInRange("width", 9, 1, 512);
        smallHeight = builder.defineInRange("height", 9, 1, 512);
        smallDepth = builder.defineInRange("depth", 9, 1, 512);
        builder.pop();
        builder.push("medium");
        mediumWidth = builder.defineInRange("width", 17, 1, 512);
        mediumHeight = builder.defineInRange("height", 17, 1, 512);
        mediumDepth = builder.defineInRange("depth", 17, 1, 512);
        builder.pop();
        builder.push("large");
        largeWidth = builder.defineInRange("width", 33, 1, 512);
        largeHeight = builder.defineInRange("height", 33, 1, 512);
        largeDepth = builder.defineInRange("depth", 33, 1, 512);
        builder.pop();
        // This second pop closes the outer areaSizes section opened at the top.
        builder.pop();

        builder.push("timer");
        // The range 1 to 86400 allows one second up to one day, since 24 × 3600 = 86400.
        timerSeconds = builder.comment("How long the countdown lasts once powered.")
                .defineInRange("timerSeconds", 60, 1, 86400);
        builder.pop();

        builder.push("value");
        // Block ids carry their own namespace colon, so each entry has two colons, as in
        // minecraft:gold_block:50; the validator only checks that each element is a String, not
        // this format.
        blockValues = builder.comment("Per-block-type value. Format: \"blockId:value\". Anything not listed uses defaultBlockValue, UNLESS it's an auto-detected resource/storage block (see detectedResourceBlockValue).")
                .defineList("blockValues", List.of(
                        "minecraft:gold_block:50",
                        "minecraft:diamond_block:100",
                        "minecraft:emerald_block:100",
                        "minecraft:oak_planks:1",
                        "minecraft:cobblestone:1"
                ), o -> o instanceof String);
        // A value of 0 is allowed, which lets unlisted blocks count for nothing.
        defaultBlockValue = builder.comment("Value for any placed block not explicitly listed and not auto-detected as a resource block.")
                .defineInRange("defaultBlockValue", 1, 0, 100000);
        detectedResourceBlockValue = builder.comment("Fallback value for blocks auto-detected as resource/storage blocks (via tags) that aren't explicitly listed above — covers modded ore/storage blocks automatically.")
                .defineInRange("detectedResourceBlockValue", 20, 0, 100000);
        builder.pop();

        builder.push("complexity");
        // Taking the description literally, 10 distinct block types at the default 0.05 would add
        // 10 × 0.05 = 0.5.
        complexityPerBlockType = builder.comment("Multiplier bonus added per unique block TYPE used (variety).")
                .defineInRange("complexityPerBlockType", 0.05, 0.0, 10.0);
        complexityPerBlockState = builder.comment("Multiplier bonus added per unique block STATE beyond the base state (e.g. stair/slab orientations).")
                .defineInRange("complexityPerBlockState", 0.02, 0.0, 10.0);
        sophisticatedBlockBonus = builder.comment("Extra multiplier bonus per unique stair/slab TYPE used (auto-detected via instanceof, works for modded stairs/slabs too) — rewards using these architectural elements specifically.")
                .defineInRange("sophisticatedBlockBonus", 0.10, 0.0, 10.0);
        builder.pop();

        builder.push("palette");
        // Limited to 1 through 16.
        paletteTopColorCount = builder.comment("How many of the most common MapColors are considered 'the palette'.")
                .defineInRange("paletteTopColorCount", 3, 1, 16);
        // For example, with 100 changed blocks and the default 0.7, 70 of them would need to fall
        // within the top colors.
        paletteCoherenceThreshold = builder.comment("Fraction (0-1) of all changed blocks that must fall within the top colors for the palette bonus to apply.")
                .defineInRange("paletteCoherenceThreshold", 0.7, 0.0, 1.0);
        paletteBonusMultiplier = builder.comment("Multiplier bonus applied when the palette is coherent.")
                .defineInRange("paletteBonusMultiplier", 0.25, 0.0, 10.0);
        builder.pop();

        builder.push("rewards");
        // Worked with the stated formula: amount 1, finalScore 175 and unit 50 give 1 × 175 / 50 =
        // 3.5, paid out as 3 emeralds.
        rewards = builder.comment("Reward items. Format: \"itemId:amount\". Each reward's actual payout = amount * (finalScore / scorePerRewardUnit), rounded down, minimum 0.")
                .defineList("rewards", List.of("minecraft:emerald:1"), o -> o instanceof String);
        // The lower bound of 1 keeps the payout formula from dividing by zero.
        scorePerRewardUnit = builder.comment("How much finalScore is needed to earn one full unit of each configured reward.")
                .defineInRange("scorePerRewardUnit", 50, 1, 1000000);
        builder.pop();

        SPEC = builder.build();
    }

    /**
     * Holder for static values only, so instances are never created.
     */
    private BuilditConfig() {}
}
