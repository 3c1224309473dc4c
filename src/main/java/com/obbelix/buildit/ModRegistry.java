/*
 * Holds the DeferredRegisters for the mod's blocks and items and registers the BuildIt block
 * together with its item under the same id. Both entries are suppliers, so nothing is built until
 * Forge fires the registry events on the mod bus. The item supplier calls BUILD_IT_BLOCK.get(),
 * which depends on Forge registering blocks before items.
 */
package com.obbelix.buildit;

import com.obbelix.buildit.block.BuildItBlock;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModRegistry {

    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, Buildit.MOD_ID);

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, Buildit.MOD_ID);

    /**
     * ModBlockEntities and ModCreativeTabs both reach this block or its item through get(), so the
     * id build_it_block is shared across three registries.
     */
    public static final RegistryObject<Block> BUILD_IT_BLOCK = BLOCKS.register("build_it_block",
            () -> new BuildItBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283913_)
                    .m_60978_(3.0f)));

    /**
     * A plain BlockItem with default properties; it is the item that players hold and place.
     */
    public static final RegistryObject<Item> BUILD_IT_BLOCK_ITEM = ITEMS.register("build_it_block",
            () -> new BlockItem(BUILD_IT_BLOCK.get(), new Item.Properties()));

    /**
     * Both registers must be attached to the mod bus during construction, or their entries never
     * reach the game registries.
     */
    public static void register(IEventBus modEventBus) {
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
    }

    private ModRegistry() {}
}
