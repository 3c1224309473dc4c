/*
 * Builds on the server a snapshot of one BuildIt Block's claim and countdown state for a given
 * player, and sends it to that player alone. On the client, the fields go unchanged to
 * AreaSelectScreenOpener. sendTo derives every field from the block entity, encode and decode
 * carry them in a fixed order, and handle opens the screen on the client thread.
 */
package com.obbelix.buildit.network;

import com.obbelix.buildit.block.BuildItBlockEntity;
import com.obbelix.buildit.client.gui.AreaSelectScreenOpener;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Server → client: sends the block position plus BlockEntity sync data so the client GUI can show
 * the current state (claimed or not) and open the area-selection screen.
 */
public class OpenAreaSelectPacket {

    private final BlockPos pos;
    private final boolean claimed;          // false = unclaimed, true = claimed
    private final String areaSizeName;       // empty if unclaimed
    private final boolean countingDown;
    private final int remainingSeconds;
    private final boolean isClaimant;        // whether the receiving player is the one who claimed it

    public OpenAreaSelectPacket(BlockPos pos, boolean claimed, String areaSizeName,
                                 boolean countingDown, int remainingSeconds, boolean isClaimant) {
        this.pos = pos;
        this.claimed = claimed;
        this.areaSizeName = areaSizeName;
        this.countingDown = countingDown;
        this.remainingSeconds = remainingSeconds;
        this.isClaimant = isClaimant;
    }

    public static void sendTo(ServerPlayer player, BuildItBlockEntity be) {
        // Claim state is inferred from getAreaSize(): a null size means unclaimed, which gives an
        // empty name and isClaimant false, so the client never sees a claimant flag for a free
        // block.
        boolean claimed = be.getAreaSize() != null;
        String areaSizeName = claimed ? be.getAreaSize().name() : "";
        boolean isClaimant = claimed && player.m_20148_().equals(be.getClaimedBy());
        // remainingSeconds is getRemainingTicks() / 20 with integer division, so 119 ticks show as
        // 5 seconds and anything under 20 ticks shows as 0.
        BuilditNetwork.CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> player),
                new OpenAreaSelectPacket(be.m_58899_(), claimed, areaSizeName,
                        be.isCountingDown(), be.getRemainingTicks() / 20, isClaimant));
    }

    /**
     * Field order here must match decode exactly: position, claimed, name, countingDown, seconds,
     * isClaimant. The buffer carries no field tags, so a mismatch shifts every later read.
     */
    public static void encode(OpenAreaSelectPacket msg, FriendlyByteBuf buf) {
        buf.m_130064_(msg.pos);
        buf.writeBoolean(msg.claimed);
        buf.m_130070_(msg.areaSizeName);
        buf.writeBoolean(msg.countingDown);
        buf.m_130130_(msg.remainingSeconds);
        buf.writeBoolean(msg.isClaimant);
    }

    public static OpenAreaSelectPacket decode(FriendlyByteBuf buf) {
        // Java evaluates constructor arguments left to right, so the reads happen in the same
        // order as the writes in encode.
        return new OpenAreaSelectPacket(
                buf.m_130135_(),
                buf.readBoolean(),
                buf.m_130277_(),
                buf.readBoolean(),
                buf.m_130242_(),
                buf.readBoolean());
    }

    public static void handle(OpenAreaSelectPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // open runs inside enqueueWork, so the screen is created on the client's main thread
        // rather than the network thread.
        ctx.enqueueWork(() -> AreaSelectScreenOpener.open(
                msg.pos, msg.claimed, msg.areaSizeName, msg.countingDown, msg.remainingSeconds, msg.isClaimant));
        ctx.setPacketHandled(true);
    }
}
