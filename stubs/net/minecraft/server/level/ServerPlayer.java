// Stand-in for the host (Minecraft): a player on the server, with an operator level, and the
// actions the host performs for it: place, use, break, look at, type a command.
package net.minecraft.server.level;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.joml.Vector3d;

public class ServerPlayer extends Player {
    private final MinecraftServer server;
    private final int permissionLevel;
    public final List<Vector3d> particles = new ArrayList<>();

    public ServerPlayer(MinecraftServer server, String name, int permissionLevel) {
        super(name, server.overworld());
        this.server = server;
        this.permissionLevel = permissionLevel;
    }

    public boolean m_20310_(int level) {
        return permissionLevel >= level;
    }

    /** Places a block item: the block's placement state (null refuses), the set, then placed-by. */
    public boolean place(Item item, BlockPos pos) {
        Block block = ((BlockItem) item).getBlock();
        BlockState state = block.m_5573_(new BlockPlaceContext(m_9236_(), pos));
        if (state == null || !m_9236_().m_7731_(pos, state, 11)) {
            return false;
        }
        block.m_6402_(m_9236_(), pos, state, this, new ItemStack(item));
        return true;
    }

    public InteractionResult use(BlockPos pos) {
        BlockState state = m_9236_().m_8055_(pos);
        return state.m_60734_().m_6227_(state, m_9236_(), pos, this, InteractionHand.MAIN_HAND, new BlockHitResult(pos));
    }

    /** Breaks a block: player-will-destroy, then its removal. */
    public void breakBlock(BlockPos pos) {
        BlockState state = m_9236_().m_8055_(pos);
        state.m_60734_().m_5707_(m_9236_(), pos, state, this);
        m_9236_().m_7731_(pos, Blocks.AIR.m_49966_(), 3);
    }

    public void lookAt(BlockPos pos) {
        look.set(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5).sub(eye);
    }

    /** Runs a typed command line, without its leading slash; a failure is told to the player. */
    public int command(String line) {
        try {
            return server.getCommands().execute(line, new CommandSourceStack(this, permissionLevel));
        } catch (CommandSyntaxException e) {
            m_213846_(Component.m_237113_(e.getMessage()));
            return 0;
        }
    }
}
