/*
 * Moves the server's current config values, as string pairs from
 * BuilditConfigBridge.snapshotAll(), to one player and opens the client config screen with them.
 * On the wire, a count is followed by that many key-value string pairs.
 */
package com.obbelix.buildit.network;

import com.obbelix.buildit.BuilditConfigBridge;
import com.obbelix.buildit.client.gui.ConfigScreenOpener;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Server -> client: sent in response to {@code /buildit gui}. Carries a snapshot of the current
 * server config (from {@link BuilditConfigBridge}) so the client config screen opened by
 * {@link ConfigScreenOpener} is populated with live values.
 */
public class OpenConfigPacket {

    private final Map<String, String> values;

    public OpenConfigPacket(Map<String, String> values) {
        this.values = values;
    }

    public static void sendTo(ServerPlayer player) {
        BuilditNetwork.CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> player),
                new OpenConfigPacket(BuilditConfigBridge.snapshotAll()));
    }

    public static void encode(OpenConfigPacket msg, FriendlyByteBuf buf) {
        // The entry count goes first so decode knows how many pairs to read; an empty snapshot
        // sends only a zero count and opens the screen with no values.
        buf.m_130130_(msg.values.size());
        for (Map.Entry<String, String> entry : msg.values.entrySet()) {
            buf.m_130070_(entry.getKey());
            buf.m_130070_(entry.getValue());
        }
    }

    public static OpenConfigPacket decode(FriendlyByteBuf buf) {
        int count = buf.m_130242_();
        // A LinkedHashMap keeps the pairs in arrival order, which is the iteration order of the
        // sender's map.
        Map<String, String> values = new LinkedHashMap<>();
        for (int i = 0; i < count; i++) {
            // Arguments are evaluated left to right, so the first string read is the key and the
            // second its value; a repeated key would keep only the later value.
            values.put(buf.m_130277_(), buf.m_130277_());
        }
        return new OpenConfigPacket(values);
    }

    public static void handle(OpenConfigPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> ConfigScreenOpener.open(msg.values));
        ctx.setPacketHandled(true);
    }
}
