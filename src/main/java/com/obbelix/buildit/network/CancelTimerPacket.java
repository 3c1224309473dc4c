/*
 * Carries a block position from client to server. On the server thread, it stops that block's
 * countdown through CountdownManager if the sender is the claimant and the countdown is running.
 * Requests for unloaded or non-BuildIt positions are dropped, and only a failed claimant match
 * gets a reply.
 */
package com.obbelix.buildit.network;

import com.obbelix.buildit.block.BuildItBlockEntity;
import com.obbelix.buildit.tracking.CountdownManager;
import com.obbelix.buildit.util.BuilditText;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client → server: request to cancel the countdown of a BuildIt Block. Re-runs the claimant
 * check server-side and stops the countdown via {@link CountdownManager}.
 */
public class CancelTimerPacket {

    private final BlockPos pos;

    public CancelTimerPacket(BlockPos pos) {
        this.pos = pos;
    }

    public static void encode(CancelTimerPacket msg, FriendlyByteBuf buf) {
        buf.m_130064_(msg.pos);
    }

    public static CancelTimerPacket decode(FriendlyByteBuf buf) {
        return new CancelTimerPacket(buf.m_130135_());
    }

    public static void handle(CancelTimerPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // The checks run inside enqueueWork on the main thread, while setPacketHandled below runs
        // at once, before they do.
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            if (player == null) return;
            if (!player.m_9236_().m_46749_(msg.pos)) return;
            if (!(player.m_9236_().m_7702_(msg.pos) instanceof BuildItBlockEntity be)) return;

            // equals is called on the sender's id, so a block with no claimant simply fails the
            // match and the sender gets the refusal.
            if (!player.m_20148_().equals(be.getClaimedBy())) {
                player.m_213846_(BuilditText.body(
                        "Only the player who claimed this area can cancel its timer."));
                return;
            }
            // The claimant check comes first, so a non-claimant is refused even when no timer
            // runs, while the claimant gets no reply in that case.
            if (!be.isCountingDown()) return; // not counting down — nothing to do

            CountdownManager.cancelByPlayer(be);
            player.m_213846_(BuilditText.body("Timer canceled."));
        });
        ctx.setPacketHandled(true);
    }
}
