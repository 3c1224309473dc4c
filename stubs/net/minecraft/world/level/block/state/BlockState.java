// Stand-in for the host (Minecraft): a block with a value for each of its properties. States are
// made once per block (StateDefinition), so equals and hashCode are those of the one object.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.MapColor;

public class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;
    private final Map<Map<Property<?>, Comparable<?>>, BlockState> table;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values, Map<Map<Property<?>, Comparable<?>>, BlockState> table) {
        this.block = block;
        this.values = values;
        this.table = table;
    }

    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        Map<Property<?>, Comparable<?>> changed = new HashMap<>(values);
        if (changed.put(property, value) == null || !table.containsKey(changed)) {
            throw new IllegalArgumentException("Cannot set " + property.getName() + " to " + value + " on " + block);
        }
        return table.get(changed);
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("No property " + property.getName() + " on " + block);
        }
        return (T) values.get(property);
    }

    public Map<Property<?>, Comparable<?>> getValues() {
        return values;
    }

    /**
     * Only the block's flag is read here, while in Minecraft blocks such as slabs and snow layers
     * override this to look at the held item.
     */
    public boolean m_60629_(BlockPlaceContext context) {
        return block.properties().replaceable;
    }

    public boolean m_60713_(Block other) {
        return block == other;
    }

    public boolean m_204336_(TagKey<Block> tag) {
        return BuiltInRegistries.f_256975_.isIn(tag, block);
    }

    public Block m_60734_() {
        return block;
    }

    public boolean m_60795_() {
        return block.properties().air;
    }

    public boolean isSignalSource() {
        return block.properties().signalSource;
    }

    public MapColor m_284242_(Level level, BlockPos pos) {
        return block.properties().mapColor;
    }
}
