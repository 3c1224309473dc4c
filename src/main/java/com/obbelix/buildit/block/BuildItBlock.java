/*
 * Places and manages a three-block vertical stack that shares one block type and tells its slices
 * apart by the PART property. Placement checks for room above, then writes MIDDLE and TOP over the
 * BOTTOM block. Later events map the touched slice back to the bottom through bottomPos, because
 * only that slice gets a BuildItBlockEntity. Using any slice sends OpenAreaSelectPacket for that
 * entity, power on any slice starts CountdownManager once an area size is set, and breaking one
 * slice removes the others.
 */
package com.obbelix.buildit.block;

import com.obbelix.buildit.network.OpenAreaSelectPacket;
import com.obbelix.buildit.tracking.CountdownManager;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The BuildIt Block — a 3-block-tall structure (bottom/middle/top block linked by {@link #PART}).
 * The bottom block is the controller: it owns the {@link BuildItBlockEntity} and all logic
 * (area selection, countdown) operates on it. All three blocks break together.
 */
public class BuildItBlock extends BaseEntityBlock {

    public static final EnumProperty<BuildItPart> PART = EnumProperty.m_61587_("part", BuildItPart.class);

    public BuildItBlock(BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(f_49792_.m_61090_().m_61124_(PART, BuildItPart.BOTTOM));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Registering PART here is what lets the other methods set and read it on this block's
        // states.
        builder.m_61104_(PART);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockPos pos = context.m_8083_();
        Level level = context.m_43725_();
        // Need room for three stacked blocks within the build height limit, and the two blocks
        // above the placement spot must be replaceable (air counts).
        if (pos.m_123342_() + 2 > level.m_151558_() - 1) {
            // Example: with m_151558_() at 320 the top slice must fit at 319 or lower, so y 317
            // passes and y 318 returns null here.
            return null;
        }
        // These are the same two spots m_6402_ later fills with MIDDLE and TOP, so that method
        // writes them without checking again.
        if (!level.m_8055_(pos.m_7494_()).m_60629_(context)
                || !level.m_8055_(pos.m_6630_(2)).m_60629_(context)) {
            return null;
        }
        return m_49966_().m_61124_(PART, BuildItPart.BOTTOM);
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        // super runs first, then the two upper slices are set one and two blocks above pos, which
        // holds the BOTTOM state that m_5573_ returned.
        super.m_6402_(level, pos, state, placer, stack);
        level.m_7731_(pos.m_7494_(), m_49966_().m_61124_(PART, BuildItPart.MIDDLE), 3);
        level.m_7731_(pos.m_6630_(2), m_49966_().m_61124_(PART, BuildItPart.TOP), 3);
    }

    /** Returns the position of the bottom (controller) block for this structure. */
    private BlockPos bottomPos(BlockPos pos, BlockState state) {
        // Example: a TOP slice at y 66 maps to y 64, and a MIDDLE at y 65 also maps to y 64. The
        // switch covers all three BuildItPart values, so adding a value needs a new case here and
        // in m_5707_.
        return switch (state.m_61143_(PART)) {
            case BOTTOM -> pos;
            case MIDDLE -> pos.m_7495_();
            case TOP -> pos.m_6625_(2);
        };
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // On the client the use is reported as handled without doing anything; the screen opens
        // only after the server sends the packet.
        if (level.m_5776_()) {
            return InteractionResult.SUCCESS;
        }
        if (player instanceof ServerPlayer serverPlayer) {
            BlockPos bottom = bottomPos(pos, state);
            if (level.m_7702_(bottom) instanceof BuildItBlockEntity entity) {
                OpenAreaSelectPacket.sendTo(serverPlayer, entity);
            }
            // CONSUME is returned even when no entity sits at the bottom, so the use still counts
            // as handled on the server.
            return InteractionResult.CONSUME;
        }
        return InteractionResult.PASS;
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block neighborBlock, BlockPos fromPos, boolean isMoving) {
        super.m_6861_(state, level, pos, neighborBlock, fromPos, isMoving);
        if (level.m_5776_()) {
            return;
        }
        // Route all power/parts checks to the bottom controller block.
        BlockPos bottom = bottomPos(pos, state);
        if (!(level.m_7702_(bottom) instanceof BuildItBlockEntity entity)) {
            return;
        }
        // A signal at any of the three positions counts as powered.
        boolean powered = level.m_276867_(bottom)
                || level.m_276867_(bottom.m_7494_())
                || level.m_276867_(bottom.m_6630_(2));
        // isCountingDown keeps repeated neighbor updates from restarting a running countdown, and
        // a null area size means selectAreaAndSnapshot has not run or resetClaim has cleared it.
        if (powered && !entity.isCountingDown() && entity.getAreaSize() != null) {
            CountdownManager.start(level, bottom, entity);
        }
    }

    @Override
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
        if (!level.m_5776_()) {
            BlockPos bottom = bottomPos(pos, state);
            // Only the other two slices are removed, and only if they still hold this block, so a
            // different block standing in a slice's spot is left alone.
            for (BuildItPart part : BuildItPart.values()) {
                BlockPos partPos = switch (part) {
                    case BOTTOM -> bottom;
                    case MIDDLE -> bottom.m_7494_();
                    case TOP -> bottom.m_6630_(2);
                };
                if (partPos.equals(pos)) {
                    continue;
                }
                if (level.m_8055_(partPos).m_60713_(this)) {
                    level.m_46961_(partPos, false);
                }
            }
        }
        super.m_5707_(level, pos, state, player);
    }

    /**
     * MIDDLE and TOP get no block entity, which is why every entity lookup goes through bottomPos
     * first.
     */
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Only the bottom block carries the block entity; middle/top are inert parts.
        return state.m_61143_(PART) == BuildItPart.BOTTOM ? new BuildItBlockEntity(pos, state) : null;
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // BaseEntityBlock otherwise renders nothing, so MODEL is needed for the block model to
        // draw.
        return RenderShape.MODEL;
    }

    @Override
    public PushReaction getPistonPushReaction(BlockState state) {
        // BLOCK stops pistons from moving any slice, which would split the stack away from its
        // controller.
        return PushReaction.BLOCK;
    }
}
