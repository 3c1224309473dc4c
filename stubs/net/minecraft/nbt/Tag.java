// Stand-in for the host (Minecraft): an NBT tag, with its type id.
package net.minecraft.nbt;

public interface Tag {
    byte getId();
}
