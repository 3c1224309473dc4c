// Stand-in for the host (Minecraft): the registries, in the order the host fills them.
package net.minecraft.core.registries;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * These registries are never frozen here, unlike the host's, which refuse registration once
 * loading ends.
 */
public final class BuiltInRegistries {
    public static final Registry<Block> f_256975_ = new Registry<>(Registries.f_256747_);
    public static final Registry<Item> f_257033_ = new Registry<>(Registries.ITEM);
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = new Registry<>(Registries.BLOCK_ENTITY_TYPE);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = new Registry<>(Registries.f_279569_);
    public static final List<Registry<?>> LOAD_ORDER = List.of(f_256975_, f_257033_, BLOCK_ENTITY_TYPE, CREATIVE_MODE_TAB);

    private BuiltInRegistries() {}
}
