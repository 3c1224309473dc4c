// Stand-in for the host (Minecraft): a registry of values by id, with tags.
package net.minecraft.core;

import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraftforge.registries.IForgeRegistry;

public class Registry<T> implements IForgeRegistry<T> {
    private final ResourceKey<Registry<T>> key;
    private final Map<ResourceLocation, T> byId = new HashMap<>();
    private final Map<T, ResourceLocation> ids = new IdentityHashMap<>();
    private final Map<TagKey<T>, Set<T>> tags = new HashMap<>();

    public Registry(ResourceKey<Registry<T>> key) {
        this.key = key;
    }

    @Override
    public ResourceKey<Registry<T>> getRegistryKey() {
        return key;
    }

    public <V extends T> V register(ResourceLocation id, V value) {
        if (byId.putIfAbsent(id, value) != null) {
            throw new IllegalStateException("Duplicate registration of " + id);
        }
        ids.put(value, id);
        return value;
    }

    public ResourceLocation m_7981_(T value) {
        return ids.get(value);
    }

    /**
     * An unknown id gives null here, while the host's block and item registries give their default
     * entry, air.
     */
    public T m_7745_(ResourceLocation id) {
        return byId.get(id);
    }

    public Registry<T> m_255303_() {
        return this;
    }

    public void tag(TagKey<T> tag, List<T> values) {
        tags.computeIfAbsent(tag, t -> new HashSet<>()).addAll(values);
    }

    public boolean isIn(TagKey<T> tag, T value) {
        return tags.getOrDefault(tag, Set.of()).contains(value);
    }
}
