// Stand-in for the host (Minecraft): the key of a registry or of an entry in one.
package net.minecraft.resources;

import net.minecraft.core.Registry;

public record ResourceKey<T>(ResourceLocation registry, ResourceLocation location) {
    public static <T> ResourceKey<Registry<T>> createRegistryKey(String name) {
        return new ResourceKey<>(new ResourceLocation("root"), new ResourceLocation(name));
    }
}
