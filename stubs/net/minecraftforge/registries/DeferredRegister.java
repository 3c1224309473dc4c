// Stand-in for the host (Forge): entries that are made when the host fires their registry's
// RegisterEvent.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

/**
 * Unlike Forge, nothing rejects a duplicate name, a name added after RegisterEvent fired (it is
 * never registered), or a second register(IEventBus) call (which repeats the registration).
 */
public class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final String modId;
    private final Map<RegistryObject<? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String modId) {
        this.registryKey = registryKey;
        this.modId = modId;
    }

    public static <T> DeferredRegister<T> create(IForgeRegistry<T> registry, String modId) {
        return new DeferredRegister<>(registry.getRegistryKey(), modId);
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registryKey, String modId) {
        return new DeferredRegister<>(registryKey, modId);
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> entry = new RegistryObject<>(new ResourceLocation(modId, name));
        entries.put(entry, supplier);
        return entry;
    }

    public void register(IEventBus modEventBus) {
        modEventBus.addListener(this::addEntries);
    }

    @SuppressWarnings("unchecked")
    private void addEntries(RegisterEvent event) {
        if (event.getRegistry().getRegistryKey().equals(registryKey)) {
            Registry<T> registry = (Registry<T>) event.getRegistry();
            entries.forEach((entry, supplier) -> entry.bind(registry.register(entry.getId(), supplier.get())));
        }
    }
}
