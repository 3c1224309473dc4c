package com.obbelix.buildit.network;

import com.obbelix.buildit.BuilditConfigBridge;
import com.obbelix.buildit.util.BuilditText;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client -> server: sent by Save All on the config screen. Carries every config value keyed by its
 * raw key, and hands them to {@link BuilditConfigBridge#applyAll} on the server.
 */
public class SaveConfigPacket {

    private final Map<String, String> values;

    public SaveConfigPacket(Map<String, String> values) {
        this.values = values;
    }

    /**
     * Same wire format as OpenConfigPacket: the entry count first, then key and value strings in
     * pairs.
     */
    public static void encode(SaveConfigPacket msg, FriendlyByteBuf buf) {
        buf.m_130130_(msg.values.size());
        for (Map.Entry<String, String> entry : msg.values.entrySet()) {
            buf.m_130070_(entry.getKey());
            buf.m_130070_(entry.getValue());
        }
    }

    public static SaveConfigPacket decode(FriendlyByteBuf buf) {
        int count = buf.m_130242_();
        Map<String, String> values = new LinkedHashMap<>();
        for (int i = 0; i < count; i++) {
            values.put(buf.m_130277_(), buf.m_130277_());
        }
        return new SaveConfigPacket(values);
    }

    /**
     * The packet comes from a client, so the permission gate of /buildit runs again here. Without a
     * sender, or from a player below level 2, it is dropped without a reply.
     */
    public static void handle(SaveConfigPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            if (player == null || !player.m_20310_(2)) return;
            BuilditConfigBridge.applyAll(msg.values);
            player.m_213846_(BuilditText.body("BuildIt config saved."));
        });
        ctx.setPacketHandled(true);
    }
}
