// Stand-in for the host (Minecraft): every state of a block, one per combination of property
// values, made once so that equal states are the same object.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final List<S> states;

    private StateDefinition(List<S> states) {
        this.states = states;
    }

    public S m_61090_() {
        return states.get(0);
    }

    public interface Factory<O, S> {
        S create(O owner, Map<Property<?>, Comparable<?>> values, Map<Map<Property<?>, Comparable<?>>, S> table);
    }

    public static class Builder<O, S> {
        private final O owner;
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        /** Value names become the stored property values, so they must be lower-case ASCII. */
        public Builder<O, S> m_61104_(Property<?>... added) {
            // Only value names are checked here, while Minecraft also rejects bad property names,
            // duplicate property names and properties with fewer than two values.
            for (Property<?> property : added) {
                for (Comparable<?> value : property.getPossibleValues()) {
                    if (!property.valueName(value).matches("[a-z0-9_]+")) {
                        throw new IllegalArgumentException(property.getName() + " has an invalidly named value: " + property.valueName(value));
                    }
                }
            }
            properties.addAll(Arrays.asList(added));
            return this;
        }

        public StateDefinition<O, S> create(Factory<O, S> factory) {
            List<Map<Property<?>, Comparable<?>>> combinations = List.of(Map.of());
            for (Property<?> property : properties) {
                List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
                for (Map<Property<?>, Comparable<?>> combination : combinations) {
                    for (Comparable<?> value : property.getPossibleValues()) {
                        Map<Property<?>, Comparable<?>> values = new HashMap<>(combination);
                        values.put(property, value);
                        next.add(Map.copyOf(values));
                    }
                }
                combinations = next;
            }
            Map<Map<Property<?>, Comparable<?>>, S> table = new HashMap<>();
            List<S> states = new ArrayList<>();
            for (Map<Property<?>, Comparable<?>> values : combinations) {
                S state = factory.create(owner, values, table);
                table.put(values, state);
                states.add(state);
            }
            return new StateDefinition<>(states);
        }
    }
}
