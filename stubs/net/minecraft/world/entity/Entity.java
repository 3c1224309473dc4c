// Stand-in for the host (Minecraft): something in the world with an id, an eye and a look.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

import org.joml.Vector3d;

public abstract class Entity {
    private final UUID uuid;
    private final Level level;
    public final Vector3d eye = new Vector3d();
    public final Vector3d look = new Vector3d(0, 0, 1);

    protected Entity(UUID uuid, Level level) {
        this.uuid = uuid;
        this.level = level;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public Level m_9236_() {
        return level;
    }

    /** Walks the ray from the eye along the look; the first block that is not air is hit. */
    public HitResult m_19907_(double distance, float partialTick, boolean hitFluids) {
        Vector3d direction = new Vector3d(look).normalize();
        for (double travelled = 0; travelled <= distance; travelled += 0.05) {
            Vector3d point = new Vector3d(direction).mul(travelled).add(eye);
            BlockPos pos = new BlockPos((int) Math.floor(point.x), (int) Math.floor(point.y), (int) Math.floor(point.z));
            if (!level.m_8055_(pos).m_60795_()) {
                return new BlockHitResult(pos);
            }
        }
        return new HitResult();
    }
}
