// Stand-in for the host (Minecraft): a player's 36 slots.
package net.minecraft.world.entity.player;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final ItemStack[] items = new ItemStack[36];

    /**
     * Tops up stacks of the same item first, then fills empty slots. What does not fit stays in
     * the given stack, and the answer is false.
     */
    public boolean m_36054_(ItemStack stack) {
        for (boolean topUp : new boolean[] {true, false}) {
            for (int i = 0; i < items.length && !stack.isEmpty(); i++) {
                if (topUp ? items[i] != null && items[i].getItem() == stack.getItem() : items[i] == null) {
                    if (items[i] == null) {
                        items[i] = new ItemStack(stack.getItem(), 0);
                    }
                    int moved = Math.min(Item.MAX_STACK_SIZE - items[i].getCount(), stack.getCount());
                    items[i].setCount(items[i].getCount() + moved);
                    stack.setCount(stack.getCount() - moved);
                }
            }
        }
        return stack.isEmpty();
    }

    public int count(Item item) {
        int count = 0;
        for (ItemStack slot : items) {
            count += slot != null && slot.getItem() == item ? slot.getCount() : 0;
        }
        return count;
    }
}
