// Stand-in for the host (Minecraft): a world of block states by position (air elsewhere) and the
// block entities that go with them.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Level {
    private static final int MIN_BUILD_HEIGHT = -64;
    private static final int MAX_BUILD_HEIGHT = 320;

    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    public BlockState m_8055_(BlockPos pos) {
        return states.getOrDefault(pos, Blocks.AIR.m_49966_());
    }

    /** Flag 1 tells the six neighbours of the change. */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        if (old == state || !m_46749_(pos)) {
            return false;
        }
        if (state.m_60795_()) {
            states.remove(pos);
        } else {
            states.put(pos, state);
        }
        if (old.m_60734_() != state.m_60734_()) {
            blockEntities.remove(pos);
        }
        if (!blockEntities.containsKey(pos) && state.m_60734_() instanceof BaseEntityBlock entityBlock) {
            BlockEntity blockEntity = entityBlock.m_142194_(pos, state);
            if (blockEntity != null) {
                blockEntity.setLevel(this);
                blockEntities.put(pos, blockEntity);
            }
        }
        if ((flags & 1) != 0) {
            for (BlockPos neighbour : neighbours(pos)) {
                BlockState neighbourState = m_8055_(neighbour);
                neighbourState.m_60734_().m_6861_(neighbourState, this, neighbour, state.m_60734_(), pos, false);
            }
        }
        return true;
    }

    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /**
     * The dropBlock flag is ignored here, so nothing drops, unlike Minecraft, which drops the
     * block's loot when the flag is true.
     */
    public boolean m_46961_(BlockPos pos, boolean dropBlock) {
        return !m_8055_(pos).m_60795_() && m_7731_(pos, Blocks.AIR.m_49966_(), 3);
    }

    /** True when a signal source stands beside the position. */
    public boolean m_276867_(BlockPos pos) {
        return neighbours(pos).stream().anyMatch(n -> m_8055_(n).isSignalSource());
    }

    /**
     * Only the height is checked in this stub, while Minecraft also needs the chunk loaded and the
     * position inside the horizontal world limits.
     */
    public boolean m_46749_(BlockPos pos) {
        return pos.m_123342_() >= MIN_BUILD_HEIGHT && pos.m_123342_() < MAX_BUILD_HEIGHT;
    }

    public int m_151558_() {
        return MAX_BUILD_HEIGHT;
    }

    public boolean m_5776_() {
        return false;
    }

    private static List<BlockPos> neighbours(BlockPos pos) {
        return List.of(pos.m_7918_(-1, 0, 0), pos.m_7918_(1, 0, 0), pos.m_7495_(), pos.m_7494_(),
                pos.m_7918_(0, 0, -1), pos.m_7918_(0, 0, 1));
    }
}
