// Stand-in for the host (Minecraft): who runs a command, with their permission level.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final ServerPlayer player;
    private final int permissionLevel;

    public CommandSourceStack(ServerPlayer player, int permissionLevel) {
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) {
            throw new CommandSyntaxException("A player is required to run this command here");
        }
        return player;
    }

    public void m_81352_(Component message) {
        player.m_213846_(message);
    }

    /**
     * broadcastToOps is ignored here, while the host also relays the message to online operators
     * when it is true.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        player.m_213846_(message.get());
    }
}
