// Stand-in for the host (Minecraft): the keys of the registries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * Holds only four registry keys, where Minecraft's Registries has a key for every built-in
 * registry.
 */
public final class Registries {
    public static final ResourceKey<Registry<Block>> f_256747_ = ResourceKey.createRegistryKey("block");
    public static final ResourceKey<Registry<Item>> ITEM = ResourceKey.createRegistryKey("item");
    public static final ResourceKey<Registry<BlockEntityType<?>>> BLOCK_ENTITY_TYPE =
            ResourceKey.createRegistryKey("block_entity_type");
    public static final ResourceKey<Registry<CreativeModeTab>> f_279569_ = ResourceKey.createRegistryKey("creative_mode_tab");

    private Registries() {}
}
