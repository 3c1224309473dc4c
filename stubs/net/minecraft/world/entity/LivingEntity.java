// Stand-in for the host (Minecraft): a living entity.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    protected LivingEntity(UUID uuid, Level level) {
        super(uuid, level);
    }
}
