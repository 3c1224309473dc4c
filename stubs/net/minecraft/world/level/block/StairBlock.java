// Stand-in for the host (Minecraft): stairs, facing one of four ways.
package net.minecraft.world.level.block;

import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class StairBlock extends Block {
    public enum Facing implements StringRepresentable {
        NORTH, EAST, SOUTH, WEST;

        @Override
        public String m_7912_() {
            return name().toLowerCase();
        }
    }

    public static final EnumProperty<Facing> FACING = EnumProperty.m_61587_("facing", Facing.class);

    public StairBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Minecraft's stairs also have half, shape and waterlogged properties, but here there is
        // only facing.
        builder.m_61104_(FACING);
    }
}
