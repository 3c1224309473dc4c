// Stand-in for the host (Forge): a registry as Forge names it.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public interface IForgeRegistry<T> {
    ResourceKey<Registry<T>> getRegistryKey();
}
