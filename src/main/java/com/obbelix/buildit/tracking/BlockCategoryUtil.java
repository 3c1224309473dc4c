package com.obbelix.buildit.tracking;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Classification helpers used by the scoring engine (stairs, slabs, logs,
 * storage blocks).
 */
public final class BlockCategoryUtil {

    /**
     * Membership follows the loaded contents of forge:storage_blocks, so the set of matched blocks
     * changes with that tag.
     */
    private static final TagKey<Block> STORAGE_BLOCKS =
            TagKey.m_203882_(Registries.f_256747_, new ResourceLocation("forge", "storage_blocks"));

    // ── Individual block checks ──────────────────────────────────────────────

    public static boolean isStair(BlockState state) {
        return state.m_60734_() instanceof StairBlock;
    }

    public static boolean isSlab(BlockState state) {
        return state.m_60734_() instanceof SlabBlock;
    }

    /** Logs and pillar-like blocks. */
    public static boolean isLogOrPillar(BlockState state) {
        // Either check suffices. The class check catches pillars outside the tag, and the tag
        // catches tagged blocks that are not RotatedPillarBlock.
        return state.m_60734_() instanceof RotatedPillarBlock
                || state.m_204336_(BlockTags.f_13106_);
    }

    /** Any block tagged #forge:storage_blocks. */
    public static boolean isResourceBlock(BlockState state) {
        return state.m_204336_(STORAGE_BLOCKS);
    }

    /** Returns true if the block qualifies as "sophisticated" (stairs or slabs). */
    public static boolean isSophisticated(BlockState state) {
        // The checks are by class, so any subclass of StairBlock or SlabBlock counts.
        return isStair(state) || isSlab(state);
    }

    private BlockCategoryUtil() {}
}
