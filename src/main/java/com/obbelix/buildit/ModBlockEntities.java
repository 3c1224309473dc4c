/*
 * Registers the single block entity type for the BuildIt block through a DeferredRegister that
 * Buildit hooks to the mod bus. The type is made inside a supplier, so BUILD_IT_BLOCK.get() runs
 * during registration and not when the class loads. It pairs the BuildItBlockEntity constructor
 * with that one block.
 */
package com.obbelix.buildit;

import com.obbelix.buildit.block.BuildItBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlockEntities {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, Buildit.MOD_ID);

    public static final RegistryObject<BlockEntityType<BuildItBlockEntity>> BUILD_IT =
            BLOCK_ENTITIES.register("build_it_block",
                    () -> BlockEntityType.Builder.m_155273_(BuildItBlockEntity::new,
                            ModRegistry.BUILD_IT_BLOCK.get()).m_58966_(null));

    /**
     * Must be called on the mod bus during construction, before registry events fire.
     */
    public static void register(IEventBus modEventBus) {
        BLOCK_ENTITIES.register(modEventBus);
    }

    private ModBlockEntities() {}
}
