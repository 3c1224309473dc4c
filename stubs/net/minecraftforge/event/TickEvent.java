// Stand-in for the host (Forge): tick events.
package net.minecraftforge.event;

import net.minecraft.server.MinecraftServer;

/**
 * Only the phase is kept; Forge's TickEvent also carries type and side.
 */
public class TickEvent {
    public enum Phase {
        START, END
    }

    public final Phase phase;

    protected TickEvent(Phase phase) {
        this.phase = phase;
    }

    public static class ServerTickEvent extends TickEvent {
        private final MinecraftServer server;

        public ServerTickEvent(Phase phase, MinecraftServer server) {
            super(phase);
            this.server = server;
        }

        public MinecraftServer getServer() {
            return server;
        }
    }
}
