// Stand-in for the host (Minecraft): block states to NBT ({Name, Properties}) and back.
package net.minecraft.nbt;

import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public final class NbtUtils {
    public static CompoundTag m_129202_(BlockState state) {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("Name", BuiltInRegistries.f_256975_.m_7981_(state.m_60734_()).toString());
        CompoundTag properties = new CompoundTag();
        for (Map.Entry<Property<?>, Comparable<?>> entry : state.getValues().entrySet()) {
            properties.m_128359_(entry.getKey().getName(), entry.getKey().valueName(entry.getValue()));
        }
        // Written even when empty, while the host leaves out Properties for a state that has none.
        tag.m_128365_("Properties", properties);
        return tag;
    }

    public static BlockState m_247651_(Registry<Block> blocks, CompoundTag tag) {
        Block block = blocks.m_7745_(new ResourceLocation(tag.m_128461_("Name")));
        if (block == null) {
            return Blocks.AIR.m_49966_();
        }
        BlockState state = block.m_49966_();
        CompoundTag properties = tag.m_128469_("Properties");
        for (Property<?> property : state.getValues().keySet()) {
            state = withValue(state, property, properties.m_128461_(property.getName()));
        }
        return state;
    }

    private static <T extends Comparable<T>> BlockState withValue(BlockState state, Property<T> property, String name) {
        return property.getValue(name).map(value -> state.m_61124_(property, value)).orElse(state);
    }

    private NbtUtils() {}
}
