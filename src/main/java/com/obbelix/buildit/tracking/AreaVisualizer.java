package com.obbelix.buildit.tracking;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.joml.Vector3f;

/**
 * Draws a temporary particle outline of the claimed area for the claimant.
 * Particles are re-drawn periodically so the outline stays visible for ~7.5 seconds.
 */
public class AreaVisualizer {

    /**
     * One shared red dust instance at scale 1.6 is reused for every point of every outline.
     */
    private static final DustParticleOptions RED_DUST =
            new DustParticleOptions(new Vector3f(1.0f, 0.05f, 0.05f), 1.6f);

    /** Distance between dust points along each edge. */
    private static final double POINT_SPACING = 0.6;

    /** Redraw interval in server ticks (10 = every ~0.5 seconds). */
    private static final int REDRAW_INTERVAL_TICKS = 10;

    /** Total redraws before the outline fades (15 × 0.5s ≈ 7.5s). */
    private static final int TOTAL_REDRAWS = 15;

    /** An active visualisation awaiting further redraws. */
    private record Pending(UUID playerId, BlockPos base, AreaSize size, int redrawsLeft) {}

    /**
     * A plain list with no locking. Entries leave it only by running out of redraws or when their
     * player cannot be found.
     */
    private static final List<Pending> pending = new ArrayList<>();

    // ══════════════════════════════════════════════════════════════════════════
    //  TRIGGER
    // ══════════════════════════════════════════════════════════════════════════

    /** Show the boundary for a player who just claimed an area. */
    public static void showBoundary(ServerPlayer player, BlockPos base, AreaSize size) {
        // The first frame is drawn immediately. The entry then gets 15 redraws on top, so 16
        // frames in all.
        drawOnce(player, base, size);
        pending.add(new Pending(player.m_20148_(), base.m_7949_(), size, TOTAL_REDRAWS));
    }

    // ══════════════════════════════════════════════════════════════════════════
    //  TICK HANDLER — re-draws active boundaries periodically
    // ══════════════════════════════════════════════════════════════════════════

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Only the END phase counts, so one redraw pass runs per tick at most.
        if (event.phase != TickEvent.Phase.END || pending.isEmpty()) return;
        // The gate uses a server-wide counter, not the time since showBoundary. The first redraw
        // can therefore come 1 to 10 ticks after the claim.
        if (event.getServer().m_129921_() % REDRAW_INTERVAL_TICKS != 0) return;

        List<Pending> remaining = new ArrayList<>();
        for (Pending p : pending) {
            // Entries that reach 0 are dropped here without drawing again.
            if (p.redrawsLeft() <= 0) continue;
            ServerPlayer player = event.getServer().m_6846_().m_11259_(p.playerId());
            // A player who cannot be found loses the entry for good, and the outline does not come
            // back later.
            if (player != null) {
                drawOnce(player, p.base(), p.size());
                // Records are immutable, so a new entry with one fewer redraw replaces the old
                // one.
                remaining.add(new Pending(p.playerId(), p.base(), p.size(), p.redrawsLeft() - 1));
            }
        }
        // The field is final, so its contents are replaced in place.
        pending.clear();
        pending.addAll(remaining);
    }

    // ══════════════════════════════════════════════════════════════════════════
    //  DRAW — sends particles for a single frame of the outline
    // ══════════════════════════════════════════════════════════════════════════

    private static void drawOnce(ServerPlayer player, BlockPos base, AreaSize size) {
        // Nothing is drawn unless the player's level is a ServerLevel.
        if (!(player.m_9236_() instanceof ServerLevel level)) return;

        // Halving uses integer division. Width 7 gives halfW 3 and a span of x-3 to x+4, which is
        // 7 blocks. Width 8 gives halfW 4 and a span of x-4 to x+5, which is 9 blocks.
        int halfW = size.width() / 2;
        int halfD = size.depth() / 2;

        double minX = base.m_123341_() - halfW;
        // The +1 puts the line on the far face of the last block, because a block position is its
        // minimum corner.
        double maxX = base.m_123341_() + halfW + 1;
        double minY = base.m_123342_();
        // There is no +1 on Y. Height h spans from the base's bottom face up to y+h.
        double maxY = base.m_123342_() + size.height();
        double minZ = base.m_123343_() - halfD;
        double maxZ = base.m_123343_() + halfD + 1;

        // Vertical corner edges
        traceLine(level, player, minX, minY, minZ, minX, maxY, minZ);
        traceLine(level, player, maxX, minY, minZ, maxX, maxY, minZ);
        traceLine(level, player, minX, minY, maxZ, minX, maxY, maxZ);
        traceLine(level, player, maxX, minY, maxZ, maxX, maxY, maxZ);

        // Bottom face edges
        traceLine(level, player, minX, minY, minZ, maxX, minY, minZ); // north
        traceLine(level, player, minX, minY, maxZ, maxX, minY, maxZ); // south
        traceLine(level, player, minX, minY, minZ, minX, minY, maxZ); // west
        traceLine(level, player, maxX, minY, minZ, maxX, minY, maxZ); // east

        // Top face edges
        traceLine(level, player, minX, maxY, minZ, maxX, maxY, minZ); // north
        traceLine(level, player, minX, maxY, maxZ, maxX, maxY, maxZ); // south
        traceLine(level, player, minX, maxY, minZ, minX, maxY, maxZ); // west
        traceLine(level, player, maxX, maxY, minZ, maxX, maxY, maxZ); // east
    }

    private static void traceLine(ServerLevel level, ServerPlayer player,
                                  double x1, double y1, double z1,
                                  double x2, double y2, double z2) {
        // A 7-block edge gives 7 / 0.6 = 11.67, so 11 steps and 12 points about 0.64 apart. Both
        // endpoints are drawn, so corners get points from three edges.
        double dist = Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2) + Math.pow(z2 - z1, 2));
        // The floor of 1 prevents a 0/0 for zero-length edges, such as when height is 0.
        int steps = Math.max(1, (int) (dist / POINT_SPACING));
        for (int i = 0; i <= steps; i++) {
            double t = (double) i / steps;
            double x = x1 + (x2 - x1) * t;
            double y = y1 + (y2 - y1) * t;
            double z = z1 + (z2 - z1) * t;
            level.m_8624_(player, RED_DUST, false, x, y, z, 1, 0, 0, 0, 0);
        }
    }

    private AreaVisualizer() {}
}
