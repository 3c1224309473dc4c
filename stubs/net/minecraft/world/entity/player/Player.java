// Stand-in for the host (Minecraft): a player, with an inventory, what it dropped and the chat
// lines it was sent (printed as they come).
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory();
    public final List<ItemStack> dropped = new ArrayList<>();
    public final List<Component> messages = new ArrayList<>();

    /** The UUID follows from the name, as on a server in offline mode. */
    protected Player(String name, Level level) {
        super(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), level);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public void m_36176_(ItemStack stack, boolean traceItem) {
        if (!stack.isEmpty()) {
            dropped.add(stack);
        }
    }

    public void m_213846_(Component message) {
        messages.add(message);
        System.out.println("[" + name + " chat] " + message.getString());
    }
}
