/*
 * Defines the mod's creative tab through a DeferredRegister that Buildit attaches to the mod bus.
 * The builder runs inside the registration supplier. Its lambdas call BUILD_IT_BLOCK_ITEM.get()
 * and make a fresh ItemStack each time they run, so the item only has to be registered by the time
 * those lambdas run, not when this class loads.
 */
package com.obbelix.buildit;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModCreativeTabs {

    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, Buildit.MOD_ID);

    public static final RegistryObject<CreativeModeTab> BUILDIT_TAB =
            CREATIVE_MODE_TABS.register("buildit_tab", () -> CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(ModRegistry.BUILD_IT_BLOCK_ITEM.get()))
                    .m_257941_(Component.m_237113_("BuildIt"))
                    .m_257501_((params, output) -> output.m_246342_(new ItemStack(ModRegistry.BUILD_IT_BLOCK_ITEM.get())))
                    .m_257652_());

    /**
     * Like the other register helpers, this must be called during mod construction.
     */
    public static void register(IEventBus modEventBus) {
        CREATIVE_MODE_TABS.register(modEventBus);
    }

    private ModCreativeTabs() {}
}
