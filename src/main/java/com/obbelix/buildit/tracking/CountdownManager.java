package com.obbelix.buildit.tracking;

import com.obbelix.buildit.BuilditConfig;
import com.obbelix.buildit.block.BuildItBlockEntity;
import com.obbelix.buildit.util.BuilditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Global server-side countdown manager. Ticks all active countdowns.
 * Runs every tick via {@link TickEvent.ServerTickEvent}.
 *
 * <h3>Lifecycle</h3>
 * <ol>
 *   <li>{@link #start(Level, BlockPos, BuildItBlockEntity)} — begins countdown, computes tamper CheckSum.</li>
 *   <li>Every tick: decrement remaining ticks, periodically compare CheckSum.</li>
 *   <li>If CheckSum changes → {@link #cancel(BuildItBlockEntity, String)} (tampering detected).</li>
 *   <li>If remaining ticks hit 0 → {@link #complete(ServerLevel, BuildItBlockEntity)} (score + rewards).</li>
 * </ol>
 */
public class CountdownManager {

    /** How many ticks between tamper CheckSum comparisons. 10 = every 0.5 s. */
    private static final int CHECK_INTERVAL_TICKS = 10;

    // ══════════════════════════════════════════════════════════════════════════
    //  REGISTRY
    // ══════════════════════════════════════════════════════════════════════════

    /** Active countdown entry. */
    private record Active(ServerLevel level, BlockPos pos) {}

    /** All currently running countdowns. Key = BuildIt block position. */
    private static final Map<BlockPos, Active> activeCountdowns = new HashMap<>();

    /** Monotonically increasing tick counter (used for scheduling tamper checks). */
    private static int tickCounter = 0;

    // ══════════════════════════════════════════════════════════════════════════
    //  CONTROL API
    // ══════════════════════════════════════════════════════════════════════════

    /**
     * Start the countdown for the given BuildIt block entity.
     * Should be called right after the snapshot is taken.
     */
    public static void start(Level level, BlockPos pos, BuildItBlockEntity entity) {
        // Non-server levels are ignored: no state is set and nothing is registered.
        if (!(level instanceof ServerLevel serverLevel)) return;

        entity.setCountingDown(true);
        // Seconds become ticks at 20 per second, so 60 s gives 1200 ticks.
        entity.setRemainingTicks(BuilditConfig.timerSeconds.get() * 20);
        // The checksum hashes the states present now, at the snapshot's positions. Tampering
        // therefore means any change after this call, not a difference from the snapshot.
        entity.setTamperCheckSum(computeChecksum(serverLevel, entity));
        entity.m_6596_();

        // Keyed by position, so starting again at the same position replaces the entry. Only one
        // countdown can exist per position.
        activeCountdowns.put(pos.m_7949_(), new Active(serverLevel, pos.m_7949_()));

        notifyClaimant(entity, BuilditText.body("The build timer has started. Don't touch the build until it finishes!"));
    }

    /** Cancel a running countdown due to tampering. */
    private static void cancel(BuildItBlockEntity entity, String reason) {
        // The map entry is not removed here; the tick loop removes it.
        entity.setCountingDown(false);
        entity.setRemainingTicks(0);
        entity.m_6596_();
        notifyClaimant(entity, BuilditText.body(reason));
    }

    /** Cancel a running countdown because the player explicitly asked to reset. */
    public static void cancelByPlayer(BuildItBlockEntity entity) {
        // This sends no message and leaves the map entry alone. The next tick drops it because
        // isCountingDown is now false.
        entity.setCountingDown(false);
        entity.setRemainingTicks(0);
        entity.m_6596_();
    }

    // ══════════════════════════════════════════════════════════════════════════
    //  TICK HANDLER
    // ══════════════════════════════════════════════════════════════════════════

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || activeCountdowns.isEmpty()) return;

        // The counter only advances while countdowns are active and is shared by all of them. The
        // first check after a start can come 1 to 10 ticks later.
        tickCounter++;

        boolean checkThisTick = tickCounter % CHECK_INTERVAL_TICKS == 0;
        List<BlockPos> toRemove = new ArrayList<>();

        // Removals are collected and applied after the loop, because removing from a HashMap while
        // iterating over it throws.
        for (Map.Entry<BlockPos, Active> entry : activeCountdowns.entrySet()) {
            Active active = entry.getValue();

            // Entity might have been removed (block broken)
            if (!(active.level().m_7702_(active.pos()) instanceof BuildItBlockEntity entity)
                    || !entity.isCountingDown()) {
                // This covers both a broken or replaced block and a countdown already stopped by
                // cancel or cancelByPlayer.
                toRemove.add(entry.getKey());
                continue;
            }

            // ── Tamper check ─────────────────────────────────────────────────
            if (checkThisTick && hasBeenTamperedWith(active.level(), entity)) {
                cancel(entity, "The build was disturbed — the timer has been canceled. "
                        + "Reset the area and start again.");
                toRemove.add(entry.getKey());
                continue;
            }

            // ── Decrement ────────────────────────────────────────────────────
            int remaining = entity.getRemainingTicks() - 1;
            if (remaining <= 0) {
                complete(active.level(), entity);
                toRemove.add(entry.getKey());
            } else {
                // The completing branch does not store remaining; complete sets the ticks to 0
                // itself.
                entity.setRemainingTicks(remaining);
            }
        }

        toRemove.forEach(activeCountdowns::remove);
    }

    // ══════════════════════════════════════════════════════════════════════════
    //  TAMPER DETECTION (per-block CheckSum comparison)
    // ══════════════════════════════════════════════════════════════════════════

    private static boolean hasBeenTamperedWith(ServerLevel level, BuildItBlockEntity entity) {
        return entity.getTamperCheckSum() != computeChecksum(level, entity);
    }

    /**
     * Compute a CheckSum of every snapshot block's current state, in snapshot
     * iteration order. Same positions + same states → same checksum.
     */
    private static long computeChecksum(ServerLevel level, BuildItBlockEntity entity) {
        // The result depends on iteration order, so getSnapshot must iterate the same way at start
        // and at every check. Overflow wraps silently in the long. An empty snapshot always gives
        // 0, so no change is ever seen.
        long checksum = 0L;
        for (Map.Entry<BlockPos, BlockState> e : entity.getSnapshot().entrySet()) {
            checksum = checksum * 31 + level.m_8055_(e.getKey()).hashCode();
        }
        return checksum;
    }

    // ══════════════════════════════════════════════════════════════════════════
    //  COMPLETION HANDLER
    // ══════════════════════════════════════════════════════════════════════════

    /**
     * Called when the countdown timer reaches zero. Runs the scoring engine
     * and delivers rewards to the claimant.
     */
    private static void complete(ServerLevel level, BuildItBlockEntity entity) {
        // Scoring happens before the countdown flags are cleared.
        ScoringEngine.Result result = ScoringEngine.score(level, entity.getSnapshot());

        // With no claimant, or none online, the score is computed and the countdown still ends,
        // but nothing is delivered.
        ServerPlayer player = entity.getClaimedBy() != null
                ? level.m_7654_().m_6846_().m_11259_(entity.getClaimedBy())
                : null;

        // ── Determine reward multiplier ──────────────────────────────────────
        int units = BuilditConfig.scorePerRewardUnit.get() > 0
                ? (int) (result.finalScore() / BuilditConfig.scorePerRewardUnit.get())
                : 0;

        // ── Deliver items ────────────────────────────────────────────────────
        if (player != null) {
            player.m_213846_(BuilditText.header("Build complete! Score: " + Math.round(result.finalScore()) + " (value " + result.totalValue() + ", complexity x" + String.format("%.2f", result.complexityMultiplier()) + ", palette x" + String.format("%.2f", result.paletteMultiplier()) + ")"));

            // units is the floor of finalScore / scorePerRewardUnit, or 0 when that setting is 0
            // or less. A score of 250 at 100 per unit gives 2 units.
            for (String raw : BuilditConfig.rewards.get()) {
                // Entries read as "namespace:item:count", and parts after the third are ignored.
                // With 3 units, "minecraft:diamond:2" gives 6.
                String[] parts = raw.split(":");
                if (parts.length < 3) continue;
                try {
                    String itemId = parts[0] + ":" + parts[1];
                    int baseAmount = Integer.parseInt(parts[2]);
                    int amount = baseAmount * units;
                    // Zero units, or a count of 0 or less, delivers nothing for that entry.
                    if (amount <= 0) continue;

                    Item item = BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(itemId));
                    ItemStack stack = new ItemStack(item, amount);
                    // If the first call returns false, the stack goes to the second call instead.
                    if (!player.m_150109_().m_36054_(stack)) {
                        player.m_36176_(stack, false);
                    }
                } catch (NumberFormatException ignored) {}
            }
        }

        // The map entry is removed by the tick loop, not here.
        entity.setCountingDown(false);
        entity.setRemainingTicks(0);
        entity.m_6596_();
    }

    // ══════════════════════════════════════════════════════════════════════════
    //  HELPERS
    // ══════════════════════════════════════════════════════════════════════════

    private static void notifyClaimant(BuildItBlockEntity entity, Component message) {
        // Messages only reach a claimant who can be found on the server.
        if (entity.getClaimedBy() != null && entity.m_58904_() != null) {
            ServerPlayer player = ((ServerLevel) entity.m_58904_())
                    .m_7654_().m_6846_().m_11259_(entity.getClaimedBy());
            if (player != null) {
                player.m_213846_(message);
            }
        }
    }

    private CountdownManager() {}
}
