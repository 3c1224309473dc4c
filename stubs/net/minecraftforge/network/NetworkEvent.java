// Stand-in for the host (Forge): what a packet handler is given.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final ServerPlayer sender;
        private boolean packetHandled;

        public Context(ServerPlayer sender) {
            this.sender = sender;
        }

        /** The stand-in has one thread: the work runs at once, on the receiving side. */
        public void enqueueWork(Runnable work) {
            work.run();
        }

        public ServerPlayer getSender() {
            return sender;
        }

        public void setPacketHandled(boolean packetHandled) {
            this.packetHandled = packetHandled;
        }
    }
}
