// Stand-in for the host (Minecraft): a few vanilla items (block items come with Blocks).
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Items {
    public static final Item EMERALD = register("emerald");
    public static final Item DIAMOND = register("diamond");

    private static Item register(String id) {
        return BuiltInRegistries.f_257033_.register(new ResourceLocation(id), new Item(new Item.Properties()));
    }

    /** Loads this class, and with it the items above. */
    public static void bootstrap() {
    }

    private Items() {}
}
