/*
 * Carries a block position and an AreaSize constant name from client to server, and on the server
 * thread claims that BuildIt Block for the sender. A claim passes the sender's id and the parsed
 * size to selectAreaAndSnapshot, shows the boundary to the sender through AreaVisualizer, and
 * reports the dimensions.
 */
package com.obbelix.buildit.network;

import com.obbelix.buildit.block.BuildItBlockEntity;
import com.obbelix.buildit.tracking.AreaSize;
import com.obbelix.buildit.tracking.AreaVisualizer;
import com.obbelix.buildit.util.BuilditText;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client → server: the player picked an area size. Claims the area if the block is still unclaimed.
 */
public class SelectAreaPacket {

    private final BlockPos pos;
    private final String areaSizeName;

    public SelectAreaPacket(BlockPos pos, String areaSizeName) {
        this.pos = pos;
        this.areaSizeName = areaSizeName;
    }

    public static void encode(SelectAreaPacket msg, FriendlyByteBuf buf) {
        buf.m_130064_(msg.pos);
        buf.m_130070_(msg.areaSizeName);
    }

    public static SelectAreaPacket decode(FriendlyByteBuf buf) {
        return new SelectAreaPacket(buf.m_130135_(), buf.m_130277_());
    }

    public static void handle(SelectAreaPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            if (player == null) return;
            if (!player.m_9236_().m_46749_(msg.pos)) return;
            // Anything other than a BuildItBlockEntity at the position is ignored without a reply.
            if (player.m_9236_().m_7702_(msg.pos) instanceof BuildItBlockEntity be) {
                // A block that already has an area size counts as claimed, so a second selection,
                // even by the same player, is refused and the stored claim stays.
                if (be.getAreaSize() != null) {
                    player.m_213846_(BuilditText.body("This BuildIt Block is already claimed."));
                    return;
                }
                AreaSize size;
                try {
                    // valueOf needs the exact constant name; an unknown name throws
                    // IllegalArgumentException, and the request is dropped silently with no claim
                    // made.
                    size = AreaSize.valueOf(msg.areaSizeName);
                } catch (IllegalArgumentException e) {
                    return;
                }
                // The claim is stored before the boundary is shown and the message is sent, so
                // both reflect the size just set.
                be.selectAreaAndSnapshot(player.m_20148_(), size);
                AreaVisualizer.showBoundary(player, msg.pos, size);
                // The dimensions read width x height x depth, so a size with width 9, height 5 and
                // depth 9 gives "Area claimed (9x5x9)".
                player.m_213846_(BuilditText.header("Area claimed ("
                        + size.width() + "x" + size.height() + "x" + size.depth()
                        + "). Only blocks you change from here count. "
                        + "Build something, then power the block to start the timer."));
            }
        });
        ctx.setPacketHandled(true);
    }
}
