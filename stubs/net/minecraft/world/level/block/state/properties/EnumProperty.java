// Stand-in for the host (Minecraft): a property over the constants of an enum.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

import net.minecraft.util.StringRepresentable;

public class EnumProperty<T extends Enum<T> & StringRepresentable> extends Property<T> {
    private final List<T> values;

    /**
     * Two constants with the same serialised name are not checked for here, which Minecraft
     * rejects with an exception.
     */
    protected EnumProperty(String name, List<T> values) {
        super(name);
        this.values = values;
    }

    public static <T extends Enum<T> & StringRepresentable> EnumProperty<T> m_61587_(String name, Class<T> type) {
        return new EnumProperty<>(name, List.of(type.getEnumConstants()));
    }

    @Override
    public List<T> getPossibleValues() {
        return values;
    }

    @Override
    public String getName(T value) {
        return value.m_7912_();
    }
}
