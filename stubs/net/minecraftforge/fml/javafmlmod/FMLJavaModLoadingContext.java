// Stand-in for the host (Forge): the mod being loaded and its mod event bus; load() is the host's
// loading of one @Mod class, as Forge does it.
package net.minecraftforge.fml.javafmlmod;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.RegisterEvent;

public class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext current;

    private final IEventBus modEventBus = new EventBus();

    public static FMLJavaModLoadingContext get() {
        return current;
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }

    /** Constructs the mod, fires registration (blocks, items, block entity types, tabs), then common setup. */
    public static Object load(Class<?> modClass) throws ReflectiveOperationException {
        if (!modClass.isAnnotationPresent(Mod.class)) {
            throw new IllegalArgumentException(modClass.getName() + " is not a @Mod class");
        }
        Blocks.bootstrap();
        Items.bootstrap();
        current = new FMLJavaModLoadingContext();
        Object mod = modClass.getConstructor().newInstance();
        for (Registry<?> registry : BuiltInRegistries.LOAD_ORDER) {
            current.modEventBus.post(new RegisterEvent(registry));
        }
        current.modEventBus.post(new FMLCommonSetupEvent());
        return mod;
    }
}
