package com.obbelix.buildit.tracking;

import com.obbelix.buildit.BuilditConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

/**
 * Computes the score for a player's build based on changed blocks.
 *
 * <h3>Scoring formula</h3>
 * <pre>
 * score = Σ(value × count)
 *       × (1 + uniqueBlockTypes × complexityPerBlockType
 *             + uniqueBlockStates × complexityPerBlockState
 *             + sophisticatedTypes × sophisticatedBlockBonus)
 *       × (1 + (coherence ≥ threshold ? paletteBonusMultiplier : 0))
 * </pre>
 *
 * Rewards are delivered as <strong>reward units</strong> of
 * {@link BuilditConfig#scorePerRewardUnit} score each. Items listed in the config
 * are multiplied by the number of units earned.
 */
public final class ScoringEngine {

    // ══════════════════════════════════════════════════════════════════════════
    //  PUBLIC RESULT
    // ══════════════════════════════════════════════════════════════════════════

    /** Breakdown of the scoring result for display and debugging. */
    public record Result(
            int totalValue,
            int changedBlockCount,
            double complexityMultiplier,
            double paletteMultiplier,
            double finalScore
    ) {}

    // ══════════════════════════════════════════════════════════════════════════
    //  SCORING
    // ══════════════════════════════════════════════════════════════════════════

    /**
     * Compare a block snapshot to the current world state and compute the score.
     *
     * @param level    the server level
     * @param snapshot before-build snapshot
     * @return a {@link Result} with the full scoring breakdown
     */
    public static Result score(Level level, Map<BlockPos, BlockState> snapshot) {
        // Value is summed in an int across all changed non-air blocks.
        int totalValue = 0;
        int changedCount = 0;

        // Unique block types and states found in the current build
        Set<Block> uniqueTypes = new HashSet<>();
        // We track unique states separately from types.
        Set<BlockState> uniqueStates = new HashSet<>();
        // These are sets of Block, so many stairs of one type count as one sophisticated type.
        Set<Block> uniqueSophisticatedTypes = new HashSet<>();

        // Colour counter for palette bonus
        Map<MapColor, Integer> colorCounts = new HashMap<>();

        // ── Parse block values from config ───────────────────────────────────
        Map<String, ValueEntry> valueTable = parseValueTable();

        // ── Iterate snapshot and compare to current world ────────────────────
        for (Map.Entry<BlockPos, BlockState> entry : snapshot.entrySet()) {
            BlockPos pos = entry.getKey();
            BlockState originalState = entry.getValue();
            // Only snapshot positions are scored. Blocks placed outside the snapshot never count.
            BlockState currentState = level.m_8055_(pos);

            // Skip unchanged blocks
            if (currentState.equals(originalState)) continue;

            // Positions that became air count as changed, but add no value, type, state or colour.
            changedCount++;

            // Skip air (destroyed block that wasn't replaced)
            if (currentState.m_60795_()) continue;

            Block block = currentState.m_60734_();
            uniqueTypes.add(block);
            uniqueStates.add(currentState);

            MapColor color = currentState.m_284242_(level, pos);
            colorCounts.merge(color, 1, Integer::sum);

            // A sophisticated type adds its bonus on top of its ordinary type and state counts.
            if (BlockCategoryUtil.isSophisticated(currentState)) {
                uniqueSophisticatedTypes.add(block);
            }

            totalValue += valueFor(currentState, valueTable);
        }

        // ── Complexity multiplier ────────────────────────────────────────────
        double complexityMult = 1.0
                + uniqueTypes.size() * BuilditConfig.complexityPerBlockType.get()
                + uniqueStates.size() * BuilditConfig.complexityPerBlockState.get()
                + uniqueSophisticatedTypes.size() * BuilditConfig.sophisticatedBlockBonus.get();

        // ── Palette multiplier ───────────────────────────────────────────────
        double paletteMult = computePaletteMultiplier(colorCounts);

        // Value 200 with complexity 1.35 and palette 1.25 gives 337.5. A total value of 0 scores 0
        // whatever the multipliers.
        double finalScore = totalValue * complexityMult * paletteMult;

        return new Result(totalValue, changedCount, complexityMult, paletteMult, finalScore);
    }

    // ══════════════════════════════════════════════════════════════════════════
    //  HELPERS
    // ══════════════════════════════════════════════════════════════════════════

    /**
     * Parse the string entries from {@link BuilditConfig#blockValues} into a
     * lookup map: { "modid:block_id" → value }.
     */
    private static Map<String, ValueEntry> parseValueTable() {
        // Later entries with the same id overwrite earlier ones.
        Map<String, ValueEntry> table = new HashMap<>();
        for (String raw : BuilditConfig.blockValues.get()) {
            // Format: "modid:block:value"
            String[] parts = raw.split(":");
            // "minecraft:stone:5" maps the key "minecraft:stone" to 5. Short lines and non-numeric
            // values are skipped silently.
            if (parts.length < 3) continue;
            try {
                String blockId = parts[0] + ":" + parts[1];
                int value = Integer.parseInt(parts[2]);
                table.put(blockId, new ValueEntry(blockId, value));
            } catch (NumberFormatException ignored) {}
        }
        return table;
    }

    /** Return the value for a block state — explicit table first, then heuristics. */
    private static int valueFor(BlockState state, Map<String, ValueEntry> valueTable) {
        ResourceLocation id = BuiltInRegistries.f_256975_.m_7981_(state.m_60734_());

        // The lookup is an exact string match on the full registry id, namespace included.
        ValueEntry entry = valueTable.get(id.toString());
        // A table entry wins over the storage-tag heuristic, even for tagged blocks.
        if (entry != null) return entry.value;

        // ── Heuristic: detect storage blocks via forge tag ───────────────────
        if (BlockCategoryUtil.isResourceBlock(state)) {
            return BuilditConfig.detectedResourceBlockValue.get();
        }

        return BuilditConfig.defaultBlockValue.get();
    }

    /**
     * Compute the palette bonus multiplier.
     *
     * @return 1.0 + bonus if the fraction covered by the top N colours ≥ threshold, else 1.0.
     */
    private static double computePaletteMultiplier(Map<MapColor, Integer> colorCounts) {
        // No colours means no bonus; this also guards the division by a total of 0.
        if (colorCounts.isEmpty()) return 1.0;

        int total = colorCounts.values().stream().mapToInt(Integer::intValue).sum();
        // Counts of 50, 30 and 20 with topN 2 give 80 / 100 = 0.8. A topN of 0 gives coherence 0.
        int topN = BuilditConfig.paletteTopColorCount.get();

        // Sum the top N colours (by count)
        int topSum = colorCounts.values().stream()
                .sorted((a, b) -> b - a)
                .limit(topN)
                .mapToInt(Integer::intValue)
                .sum();

        // Coherence is always above 0 and at most 1 here.
        double coherence = (double) topSum / total;

        if (coherence >= BuilditConfig.paletteCoherenceThreshold.get()) {
            // The bonus is added to 1, so a bonus of 0.25 gives 1.25.
            return 1.0 + BuilditConfig.paletteBonusMultiplier.get();
        }
        return 1.0;
    }

    // ── Helper ───────────────────────────────────────────────────────────────

    private record ValueEntry(String blockId, int value) {}

    private ScoringEngine() {}
}
