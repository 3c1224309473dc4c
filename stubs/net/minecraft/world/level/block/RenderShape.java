// Stand-in for the host (Minecraft): how a block is drawn (nothing is drawn here).
package net.minecraft.world.level.block;

public enum RenderShape {
    MODEL
}
