/*
 * Converts the whole BuildIt config to a flat map from dotted keys to strings, and writes such a
 * map back. snapshotAll reads every value into text and joins lists with commas. applyAll parses
 * each entry back to the right type and stores it only if it passes the spec's own test. The key
 * strings in both methods must match the section paths in BuilditConfig; any other key is only
 * logged.
 */
package com.obbelix.buildit;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraftforge.common.ForgeConfigSpec;

public final class BuilditConfigBridge {

    /**
     * A LinkedHashMap keeps insertion order, so keys come out grouped by section in the same order
     * as the config file.
     */
    public static Map<String, String> snapshotAll() {
        Map<String, String> snapshot = new LinkedHashMap<>();
        snapshot.put("areaSizes.small.width", String.valueOf(BuilditConfig.smallWidth.get()));
        snapshot.put("areaSizes.small.height", String.valueOf(BuilditConfig.smallHeight.get()));
        snapshot.put("areaSizes.small.depth", String.valueOf(BuilditConfig.smallDepth.get()));
        snapshot.put("areaSizes.medium.width", String.valueOf(BuilditConfig.mediumWidth.get()));
        snapshot.put("areaSizes.medium.height", String.valueOf(BuilditConfig.mediumHeight.get()));
        snapshot.put("areaSizes.medium.depth", String.valueOf(BuilditConfig.mediumDepth.get()));
        snapshot.put("areaSizes.large.width", String.valueOf(BuilditConfig.largeWidth.get()));
        snapshot.put("areaSizes.large.height", String.valueOf(BuilditConfig.largeHeight.get()));
        snapshot.put("areaSizes.large.depth", String.valueOf(BuilditConfig.largeDepth.get()));
        snapshot.put("timer.timerSeconds", String.valueOf(BuilditConfig.timerSeconds.get()));
        snapshot.put("value.blockValues", join(BuilditConfig.blockValues.get()));
        snapshot.put("value.defaultBlockValue", String.valueOf(BuilditConfig.defaultBlockValue.get()));
        snapshot.put("value.detectedResourceBlockValue", String.valueOf(BuilditConfig.detectedResourceBlockValue.get()));
        snapshot.put("complexity.complexityPerBlockType", String.valueOf(BuilditConfig.complexityPerBlockType.get()));
        snapshot.put("complexity.complexityPerBlockState", String.valueOf(BuilditConfig.complexityPerBlockState.get()));
        snapshot.put("complexity.sophisticatedBlockBonus", String.valueOf(BuilditConfig.sophisticatedBlockBonus.get()));
        snapshot.put("palette.paletteTopColorCount", String.valueOf(BuilditConfig.paletteTopColorCount.get()));
        snapshot.put("palette.paletteCoherenceThreshold", String.valueOf(BuilditConfig.paletteCoherenceThreshold.get()));
        snapshot.put("palette.paletteBonusMultiplier", String.valueOf(BuilditConfig.paletteBonusMultiplier.get()));
        snapshot.put("rewards.rewards", join(BuilditConfig.rewards.get()));
        snapshot.put("rewards.scorePerRewardUnit", String.valueOf(BuilditConfig.scorePerRewardUnit.get()));
        return snapshot;
    }

    /**
     * Joins with a bare comma and no spaces; an empty list becomes the empty string.
     */
    private static String join(List<? extends String> list) {
        return list.stream().collect(Collectors.joining(","));
    }

    /**
     * The empty check matters because "".split(",") yields one empty element, which would turn an
     * empty list into [""]; "a,b" becomes [a, b], and a trailing comma is dropped by split.
     */
    private static List<String> split(String s) {
        return s.isEmpty() ? List.of() : List.of(s.split(","));
    }

    /**
     * Entries are applied one at a time in the map's iteration order, so a bad entry does not stop
     * the ones after it; only NumberFormatException is caught.
     */
    public static void applyAll(Map<String, String> values) {
        for (Map.Entry<String, String> entry : values.entrySet()) {
            try {
                apply(entry.getKey(), entry.getValue());
            } catch (NumberFormatException ignored) {
                // malformed numbers are skipped, the remaining entries still apply
            }
        }
    }

    /**
     * Looks up the ValueSpec stored at this value's path and calls test on the parsed value; for
     * example, a small width of 600 fails the 1 to 512 range, so the old value stays. The generic
     * T ties the parsed type to the config type.
     */
    private static <T> void set(ForgeConfigSpec.ConfigValue<T> config, T value) {
        // values outside the declared range are skipped like malformed ones
        if (BuilditConfig.SPEC.<ForgeConfigSpec.ValueSpec>get(config.getPath()).test(value)) {
            config.set(value);
        }
    }

    /**
     * Integer keys are parsed with Integer.parseInt and decimal keys with Double.parseDouble;
     * input such as "abc" throws NumberFormatException, which applyAll catches.
     */
    private static void apply(String key, String value) {
        switch (key) {
            case "areaSizes.small.width" -> set(BuilditConfig.smallWidth, Integer.parseInt(value));
            case "areaSizes.small.height" -> set(BuilditConfig.smallHeight, Integer.parseInt(value));
            case "areaSizes.small.depth" -> set(BuilditConfig.smallDepth, Integer.parseInt(value));
            case "areaSizes.medium.width" -> set(BuilditConfig.mediumWidth, Integer.parseInt(value));
            case "areaSizes.medium.height" -> set(BuilditConfig.mediumHeight, Integer.parseInt(value));
            case "areaSizes.medium.depth" -> set(BuilditConfig.mediumDepth, Integer.parseInt(value));
            case "areaSizes.large.width" -> set(BuilditConfig.largeWidth, Integer.parseInt(value));
            case "areaSizes.large.height" -> set(BuilditConfig.largeHeight, Integer.parseInt(value));
            case "areaSizes.large.depth" -> set(BuilditConfig.largeDepth, Integer.parseInt(value));
            case "timer.timerSeconds" -> set(BuilditConfig.timerSeconds, Integer.parseInt(value));
            // The two list keys call set on the config value directly instead of the helper above,
            // so no ValueSpec test runs on them.
            case "value.blockValues" -> BuilditConfig.blockValues.set(split(value));
            case "value.defaultBlockValue" -> set(BuilditConfig.defaultBlockValue, Integer.parseInt(value));
            case "value.detectedResourceBlockValue" -> set(BuilditConfig.detectedResourceBlockValue, Integer.parseInt(value));
            case "complexity.complexityPerBlockType" -> set(BuilditConfig.complexityPerBlockType, Double.parseDouble(value));
            case "complexity.complexityPerBlockState" -> set(BuilditConfig.complexityPerBlockState, Double.parseDouble(value));
            case "complexity.sophisticatedBlockBonus" -> set(BuilditConfig.sophisticatedBlockBonus, Double.parseDouble(value));
            case "palette.paletteTopColorCount" -> set(BuilditConfig.paletteTopColorCount, Integer.parseInt(value));
            case "palette.paletteCoherenceThreshold" -> set(BuilditConfig.paletteCoherenceThreshold, Double.parseDouble(value));
            case "palette.paletteBonusMultiplier" -> set(BuilditConfig.paletteBonusMultiplier, Double.parseDouble(value));
            case "rewards.rewards" -> BuilditConfig.rewards.set(split(value));
            case "rewards.scorePerRewardUnit" -> set(BuilditConfig.scorePerRewardUnit, Integer.parseInt(value));
            // Unrecognized keys change nothing; they only produce a warning.
            default -> Buildit.LOGGER.warn("Unknown config key from client: {}", key);
        }
    }

    private BuilditConfigBridge() {}
}
