// Stand-in for the host (Forge): config values with their defaults (and ranges), held in memory.
package net.minecraftforge.common;

import java.util.List;
import java.util.function.Predicate;

public class ForgeConfigSpec {

    public static class ConfigValue<T> {
        private T value;
        public final T min;
        public final T max;

        ConfigValue(T defaultValue, T min, T max) {
            this.value = defaultValue;
            this.min = min;
            this.max = max;
        }

        public T get() {
            return value;
        }

        public void set(T value) {
            this.value = value;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(int defaultValue, int min, int max) {
            super(defaultValue, min, max);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(double defaultValue, double min, double max) {
            super(defaultValue, min, max);
        }
    }

    /** Comments and paths only shape the config file, which the stand-in does not write. */
    public static class Builder {
        public Builder push(String path) {
            return this;
        }

        public Builder pop() {
            return this;
        }

        public Builder comment(String comment) {
            return this;
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return new IntValue(defaultValue, min, max);
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return new DoubleValue(defaultValue, min, max);
        }

        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return new ConfigValue<>(defaultValue, null, null);
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec();
        }
    }
}
