// Stand-in for the host (Minecraft): a count of one item.
package net.minecraft.world.item;

public class ItemStack {
    private final Item item;
    private int count;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() {
        return item;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Checks only the count, while Minecraft also treats an air item as empty.
     */
    public boolean isEmpty() {
        return count <= 0;
    }
}
