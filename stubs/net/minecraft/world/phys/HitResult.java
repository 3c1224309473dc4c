// Stand-in for the host (Minecraft): where a look ray ended; a plain HitResult is a miss.
package net.minecraft.world.phys;

public class HitResult {
}
