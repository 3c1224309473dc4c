// Stand-in for the host (Minecraft): where a look ray ended; a plain HitResult is a miss.
package net.minecraft.world.phys;

import org.joml.Vector3d;

public class HitResult {
    private final Vector3d location;

    public HitResult(Vector3d location) {
        this.location = location;
    }

    public Vector3d getLocation() {
        return location;
    }
}
