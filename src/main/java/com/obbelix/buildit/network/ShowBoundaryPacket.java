/*
 * Lets a client ask the server to show a claimed BuildIt Block's boundary again. Only the position
 * travels; the server reads the area size from the block entity and passes it to AreaVisualizer
 * for the sender.
 */
package com.obbelix.buildit.network;

import com.obbelix.buildit.block.BuildItBlockEntity;
import com.obbelix.buildit.tracking.AreaVisualizer;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client -> server: re-sends the claimed area's boundary to the requesting player.
 */
public class ShowBoundaryPacket {

    private final BlockPos pos;

    public ShowBoundaryPacket(BlockPos pos) {
        this.pos = pos;
    }

    public static void encode(ShowBoundaryPacket msg, FriendlyByteBuf buf) {
        buf.m_130064_(msg.pos);
    }

    public static ShowBoundaryPacket decode(FriendlyByteBuf buf) {
        return new ShowBoundaryPacket(buf.m_130135_());
    }

    public static void handle(ShowBoundaryPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            if (player == null) return;
            // The level check on the position must pass first; a failing position ends the request
            // with no reply.
            if (!player.m_9236_().m_46749_(msg.pos)) return;
            // Nothing happens unless the position holds a BuildItBlockEntity with a non-null area
            // size. The size shown is the stored one, and the sender is not compared with the
            // claimant here.
            if (player.m_9236_().m_7702_(msg.pos) instanceof BuildItBlockEntity be
                    && be.getAreaSize() != null) {
                AreaVisualizer.showBoundary(player, msg.pos, be.getAreaSize());
            }
        });
        ctx.setPacketHandled(true);
    }
}
