// Stand-in for the host (Minecraft): a block's fixed properties.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.material.MapColor;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public Properties properties() {
        return properties;
    }

    public static class Properties {
        public MapColor mapColor = MapColor.NONE;
        public float strength;
        public boolean replaceable;
        public boolean air;
        public boolean signalSource;

        public static Properties m_284310_() {
            return new Properties();
        }

        public Properties m_284180_(MapColor color) {
            this.mapColor = color;
            return this;
        }

        /**
         * Only one value is set here, while Minecraft's strength sets both destroy time and
         * explosion resistance.
         */
        public Properties m_60978_(float strength) {
            this.strength = strength;
            return this;
        }

        public Properties air() {
            this.air = true;
            this.replaceable = true;
            return this;
        }

        public Properties signalSource() {
            this.signalSource = true;
            return this;
        }
    }
}
