// Stand-in for the host (Forge): config values with their defaults, held in memory, and the spec
// of each (its range, or its list's element check) under the value's path.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class ForgeConfigSpec {
    private final Map<List<String>, ValueSpec> specs;

    private ForgeConfigSpec(Map<List<String>, ValueSpec> specs) {
        this.specs = specs;
    }

    /** The spec at a value's path (Forge's spec is a config of them). */
    @SuppressWarnings("unchecked")
    public <T> T get(List<String> path) {
        return (T) specs.get(path);
    }

    public static class ValueSpec {
        private final Predicate<Object> validator;

        ValueSpec(Predicate<Object> validator) {
            this.validator = validator;
        }

        public boolean test(Object value) {
            return validator.test(value);
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private T value;

        ConfigValue(List<String> path, T defaultValue) {
            this.path = path;
            this.value = defaultValue;
        }

        public List<String> getPath() {
            return path;
        }

        /**
         * Returns the default until set, since nothing loads a file here, while Forge throws when
         * a value is read before its config has loaded.
         */
        public T get() {
            return value;
        }

        public void set(T value) {
            this.value = value;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, int defaultValue) {
            super(path, defaultValue);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, double defaultValue) {
            super(path, defaultValue);
        }
    }

    /** Comments only shape the config file, which the stand-in does not write. */
    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();
        private final Map<List<String>, ValueSpec> specs = new HashMap<>();

        public Builder push(String path) {
            currentPath.add(path);
            return this;
        }

        public Builder pop() {
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        public Builder comment(String comment) {
            return this;
        }

        private List<String> define(String name, Predicate<Object> validator) {
            List<String> path = new ArrayList<>(currentPath);
            path.add(name);
            specs.put(path, new ValueSpec(validator));
            return path;
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return new IntValue(define(path, v -> v instanceof Integer i && i >= min && i <= max), defaultValue);
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return new DoubleValue(define(path, v -> v instanceof Double d && d >= min && d <= max), defaultValue);
        }

        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return new ConfigValue<>(define(path, v -> v instanceof List<?> list && list.stream().allMatch(elementValidator)), defaultValue);
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(Map.copyOf(specs));
        }
    }
}
