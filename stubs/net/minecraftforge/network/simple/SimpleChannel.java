// Stand-in for the host (Forge): a channel whose messages go through their encoder into bytes, by
// id, and back through their decoder before their handler runs. The client is the stand-in's
// Minecraft client and the player it is tied to.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Message<M>(int id, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final Map<Integer, Message<?>> byId = new HashMap<>();
    private final Map<Class<?>, Message<?>> byType = new HashMap<>();

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        Message<M> message = new Message<>(id, encoder, decoder, handler);
        if (byId.putIfAbsent(id, message) != null || byType.putIfAbsent(type, message) != null) {
            throw new IllegalArgumentException("Message id " + id + " or " + type + " registered twice");
        }
    }

    /** Server to the client of that player; a player with no client gets nothing. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        if (Minecraft.m_91087_().player == target.player()) {
            deliver(message, null);
        }
    }

    /** Client to server, sent by the client's player. */
    public <M> void sendToServer(M message) {
        deliver(message, Minecraft.m_91087_().player);
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, ServerPlayer sender) {
        Message<M> outgoing = (Message<M>) byType.get(message.getClass());
        if (outgoing == null) {
            throw new IllegalArgumentException("Unregistered message " + message.getClass());
        }
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.m_130130_(outgoing.id());
        outgoing.encoder().accept(message, buf);
        Message<Object> incoming = (Message<Object>) byId.get(buf.m_130242_());
        Object decoded = incoming.decoder().apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        incoming.handler().accept(decoded, () -> context);
    }
}
