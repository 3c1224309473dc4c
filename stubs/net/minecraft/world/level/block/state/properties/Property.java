// Stand-in for the host (Minecraft): a block state property and its values.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import java.util.Optional;

public abstract class Property<T extends Comparable<T>> {
    private final String name;

    protected Property(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract List<T> getPossibleValues();

    public abstract String getName(T value);

    @SuppressWarnings("unchecked")
    public String valueName(Comparable<?> value) {
        return getName((T) value);
    }

    public Optional<T> getValue(String valueName) {
        return getPossibleValues().stream().filter(v -> getName(v).equals(valueName)).findFirst();
    }
}
