// Stand-in for the host (Minecraft): an item kind.
package net.minecraft.world.item;

public class Item {
    public static final int MAX_STACK_SIZE = 64;

    public Item(Properties properties) {
    }

    public static class Properties {
    }
}
