// Stand-in for the host (Minecraft): a slab, in the bottom or top half or double.
package net.minecraft.world.level.block;

import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class SlabBlock extends Block {
    public enum Type implements StringRepresentable {
        BOTTOM, TOP, DOUBLE;

        @Override
        public String m_7912_() {
            return name().toLowerCase();
        }
    }

    public static final EnumProperty<Type> TYPE = EnumProperty.m_61587_("type", Type.class);

    public SlabBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Minecraft's slab also has a waterlogged property, but this stub has only the type.
        builder.m_61104_(TYPE);
    }
}
