/*
 * Pins down the rules the player-level jobs rest on: how ScoringEngine values a build, scores
 * complexity and palette, and skips unchanged positions. It also covers how malformed config
 * entries and rewards that do not fit are handled, and where the countdown's area ends. It checks
 * that each client packet is checked again on the server, that breaking spares blocks that are no
 * longer parts, and how the config bridge parses input. Scoring tests set blocks directly and call
 * ScoringEngine against a hand-made snapshot; the reward tests run a one-second countdown through
 * the helpers inherited from HostTest.
 */
package com.obbelix.buildit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obbelix.buildit.block.BuildItBlockEntity;
import com.obbelix.buildit.network.BuilditNetwork;
import com.obbelix.buildit.network.CancelTimerPacket;
import com.obbelix.buildit.network.SaveConfigPacket;
import com.obbelix.buildit.network.ShowBoundaryPacket;
import com.obbelix.buildit.tracking.ScoringEngine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

/** The rules and error paths the jobs rest on. */
class BuilditRulesTest extends HostTest {

    /** Scores the given states as placed on air. */
    private ScoringEngine.Result score(BlockState... placed) {
        // Each position is recorded as air before its block is set, so every given state counts as
        // changed; they line up along x at height 100.
        Map<BlockPos, BlockState> snapshot = new HashMap<>();
        for (int i = 0; i < placed.length; i++) {
            BlockPos at = new BlockPos(i, 100, 0);
            snapshot.put(at, Blocks.AIR.m_49966_());
            level.m_7731_(at, placed[i], 3);
        }
        return ScoringEngine.score(level, snapshot);
    }

    private static BlockState[] states(Block... blocks) {
        return List.of(blocks).stream().map(Block::m_49966_).toArray(BlockState[]::new);
    }

    @Test
    void valueComesFromTheTableThenTheStorageTagThenTheDefault() {
        // gold: table 50 (though tagged); iron: storage tag 20; stone: default 1
        assertEquals(71, score(states(Blocks.GOLD_BLOCK, Blocks.IRON_BLOCK, Blocks.STONE)).totalValue());
    }

    @Test
    void complexityCountsTypesStatesAndStairSlabTypes() {
        BlockState stairs = Blocks.OAK_STAIRS.m_49966_();
        // The first and third stairs are the same default state, so they make one state between
        // them.
        ScoringEngine.Result result = score(stairs, stairs.m_61124_(StairBlock.FACING, StairBlock.Facing.EAST), stairs,
                Blocks.OAK_SLAB.m_49966_().m_61124_(SlabBlock.TYPE, SlabBlock.Type.TOP), Blocks.OAK_PLANKS.m_49966_());
        // 3 types, 4 states, 2 stair/slab types
        assertEquals(1 + 3 * 0.05 + 4 * 0.02 + 2 * 0.10, result.complexityMultiplier(), 1e-9);
    }

    @Test
    void paletteBonusNeedsTheTopColoursToCoverTheThreshold() {
        // Gold twice, diamond and emerald: the top three colours cover 4 of 4 blocks, over 0.7, so
        // the bonus of 0.25 applies.
        assertEquals(1.25, score(states(Blocks.GOLD_BLOCK, Blocks.GOLD_BLOCK, Blocks.DIAMOND_BLOCK,
                Blocks.EMERALD_BLOCK)).paletteMultiplier());
        // five colours once each: the top three cover 0.6, under 0.7
        assertEquals(1.0, score(states(Blocks.GOLD_BLOCK, Blocks.DIAMOND_BLOCK, Blocks.EMERALD_BLOCK,
                Blocks.IRON_BLOCK, Blocks.STONE)).paletteMultiplier());
    }

    @Test
    void unchangedPositionsAreSkippedAndAirCountsAsChangedWithoutValue() {
        BlockPos kept = new BlockPos(0, 100, 0);
        BlockPos emptied = new BlockPos(1, 100, 0);
        // The kept position already matches its snapshot and is skipped. The emptied one went from
        // stone to air, so it counts as changed but adds no value, leaving a score of 0.
        level.m_7731_(kept, Blocks.GOLD_BLOCK.m_49966_(), 3);
        ScoringEngine.Result result = ScoringEngine.score(level,
                Map.of(kept, Blocks.GOLD_BLOCK.m_49966_(), emptied, Blocks.STONE.m_49966_()));
        assertEquals(1, result.changedBlockCount());
        assertEquals(0, result.totalValue());
        assertEquals(0.0, result.finalScore());
    }

    private void buildGoldAndWaitOneSecond() {
        // With a one-second timer, the 20 ticks below are enough to end the countdown.
        BuilditConfigBridge.applyAll(Map.of("timer.timerSeconds", "1"));
        claimSmall();
        place("gold_block", pos.m_7918_(2, 0, 0));
        power();
        tick(20);
    }

    @Test
    void rewardsPayWholeUnitsAndSkipMalformedRewardAndValueEntries() {
        BuilditConfigBridge.applyAll(Map.of(
                "value.blockValues", "minecraft:gold_block:abc,short,minecraft:gold_block:100",
                "rewards.rewards", "minecraft:diamond:2,bad,minecraft:emerald:x,minecraft:emerald:1"));
        buildGoldAndWaitOneSecond();
        // value 100 + 20, complexity 1.14, palette 1.25: 171, 3 units of 50
        assertTrue(lastChat(player).startsWith("Build complete! Score: 171 (value 120,"));
        // bad and emerald:x are skipped, leaving 2 diamonds and 1 emerald per unit; 3 units pay 6
        // and 3.
        assertEquals(6, player.m_150109_().count(item("diamond")));
        assertEquals(3, player.m_150109_().count(item("emerald")));
    }

    @Test
    void rewardsThatDoNotFitAreDropped() {
        for (int slot = 0; slot < 36; slot++) {
            // Fills all 36 slots with full stacks, so the one default emerald has no room and is
            // dropped instead.
            player.m_150109_().m_36054_(new ItemStack(item("stone"), 64));
        }
        buildGoldAndWaitOneSecond();
        assertEquals(1, player.dropped.size());
        assertEquals(item("emerald"), player.dropped.get(0).getItem());
        assertEquals(1, player.dropped.get(0).getCount());
    }

    @Test
    void changesOutsideTheAreaDoNotCancelTheCountdown() {
        BuildItBlockEntity entity = claimSmall();
        power();
        // x 5 and y 9 lie just past the small area's ranges of -4..4 and 0..8.
        place("stone", pos.m_7918_(5, 0, 0));
        place("stone", pos.m_7918_(0, 9, 0));
        tick(20);
        assertTrue(entity.isCountingDown());
    }

    @Test
    void packetsFromClientsAreCheckedOnTheServer() {
        place("buildit:build_it_block", pos);
        // An unclaimed block draws no outline.
        BuilditNetwork.CHANNEL.sendToServer(new ShowBoundaryPacket(pos));
        assertTrue(player.particles.isEmpty());

        player.use(pos);
        press("Small");
        int lines = player.messages.size();
        // With no countdown running, cancelling sends no reply.
        BuilditNetwork.CHANNEL.sendToServer(new CancelTimerPacket(pos));
        assertEquals(lines, player.messages.size());

        ServerPlayer member = join(1);
        // A level-1 sender is below the required level 2, so the value stays 60 and no reply is
        // sent.
        BuilditNetwork.CHANNEL.sendToServer(new SaveConfigPacket(Map.of("timer.timerSeconds", "5")));
        assertEquals(60, BuilditConfig.timerSeconds.get());
        assertTrue(member.messages.isEmpty());
    }

    @Test
    void breakingLeavesAnUnrelatedBlockWhereAPartUsedToBe() {
        place("buildit:build_it_block", pos);
        // Glass replaces the top part, so breaking the base removes only the middle part and
        // leaves the glass.
        level.m_7731_(pos.m_6630_(2), Blocks.GLASS.m_49966_(), 3);
        player.breakBlock(pos);
        assertTrue(level.m_8055_(pos.m_7494_()).m_60795_());
        assertEquals(Blocks.GLASS, level.m_8055_(pos.m_6630_(2)).m_60734_());
    }

    @Test
    void configBridgeSplitsListsAndSkipsBadNumbersAndUnknownKeys() {
        BuilditConfigBridge.applyAll(Map.of(
                "rewards.rewards", "minecraft:diamond:1,minecraft:emerald:2",
                "palette.paletteBonusMultiplier", "x",
                "no.such.key", "1"));
        // A list value is split at commas.
        assertEquals(List.of("minecraft:diamond:1", "minecraft:emerald:2"), BuilditConfig.rewards.get());
        // x is not a number, so the palette multiplier keeps its default of 0.25, and the unknown
        // key is ignored.
        assertEquals(0.25, BuilditConfig.paletteBonusMultiplier.get());
    }
}
