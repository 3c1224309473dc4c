// Stand-in for the host (Minecraft): a server with one overworld, a player list and a tick count.
// It fires RegisterCommandsEvent when it starts, and a ServerTickEvent START and END each tick.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel(this);
    private final PlayerList playerList = new PlayerList();
    private final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
    private int tickCount;

    public MinecraftServer() {
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands));
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public CommandDispatcher<CommandSourceStack> getCommands() {
        return commands;
    }

    public ServerPlayer addPlayer(String name, int permissionLevel) {
        ServerPlayer player = new ServerPlayer(this, name, permissionLevel);
        playerList.add(player);
        return player;
    }

    /**
     * Only counts the tick and posts the two events, while the host ticks its levels and their
     * block entities between START and END.
     */
    public void tick() {
        tickCount++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }

    public int m_129921_() {
        return tickCount;
    }

    public PlayerList m_6846_() {
        return playerList;
    }
}
