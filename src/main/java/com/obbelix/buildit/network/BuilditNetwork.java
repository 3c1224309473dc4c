/*
 * Creates the mod's single Forge SimpleChannel and binds each packet class to its encode, decode
 * and handle methods under a numeric discriminator. register() must run on both sides before any
 * packet is sent, because every sendTo and handler in these packets goes through CHANNEL.
 */
package com.obbelix.buildit.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class BuilditNetwork {

    private static final String PROTOCOL_VERSION = "1";

    /**
     * The same version string serves as the local version and as both acceptance tests, so a
     * remote side is accepted only if it reports exactly "1".
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("buildit", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals);

    /**
     * Discriminators come from this counter in call order: OpenAreaSelectPacket gets 0 and
     * ShowBoundaryPacket gets 5. Reordering or inserting a registration shifts every later id, and
     * both sides must agree on the ids.
     */
    private static int nextId = 0;

    public static void register() {
        CHANNEL.registerMessage(nextId++,
                OpenAreaSelectPacket.class,
                OpenAreaSelectPacket::encode,
                OpenAreaSelectPacket::decode,
                OpenAreaSelectPacket::handle);
        CHANNEL.registerMessage(nextId++,
                SelectAreaPacket.class,
                SelectAreaPacket::encode,
                SelectAreaPacket::decode,
                SelectAreaPacket::handle);
        CHANNEL.registerMessage(nextId++,
                OpenConfigPacket.class,
                OpenConfigPacket::encode,
                OpenConfigPacket::decode,
                OpenConfigPacket::handle);
        CHANNEL.registerMessage(nextId++,
                SaveConfigPacket.class,
                SaveConfigPacket::encode,
                SaveConfigPacket::decode,
                SaveConfigPacket::handle);
        CHANNEL.registerMessage(nextId++,
                CancelTimerPacket.class,
                CancelTimerPacket::encode,
                CancelTimerPacket::decode,
                CancelTimerPacket::handle);
        CHANNEL.registerMessage(nextId++,
                ShowBoundaryPacket.class,
                ShowBoundaryPacket::encode,
                ShowBoundaryPacket::decode,
                ShowBoundaryPacket::handle);
    }

    private BuilditNetwork() { }
}
