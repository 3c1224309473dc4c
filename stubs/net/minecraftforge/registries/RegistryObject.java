// Stand-in for the host (Forge): an entry that exists once its registry has been filled.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

public class RegistryObject<T> {
    private final ResourceLocation id;
    private T value;

    RegistryObject(ResourceLocation id) {
        this.id = id;
    }

    ResourceLocation getId() {
        return id;
    }

    @SuppressWarnings("unchecked")
    void bind(Object value) {
        this.value = (T) value;
    }

    public T get() {
        if (value == null) {
            throw new NullPointerException("Registry Object not present: " + id);
        }
        return value;
    }
}
