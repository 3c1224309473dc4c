// Stand-in for the host (Minecraft): data kept with a block at a position.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
    private final BlockEntityType<?> type;
    private final BlockPos pos;
    private final BlockState state;
    protected Level f_58857_;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.pos = pos.m_7949_();
        this.state = state;
    }

    public Level m_58904_() {
        return f_58857_;
    }

    public void setLevel(Level level) {
        this.f_58857_ = level;
    }

    public BlockPos m_58899_() {
        return pos;
    }

    public void m_6596_() {
        // The stand-in keeps its world in memory: nothing waits to be written.
    }

    protected void m_183515_(CompoundTag tag) {
    }

    public void m_142466_(CompoundTag tag) {
    }

    /** What the host writes to the world file for this block entity. */
    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }
}
