// Stand-in for the host (Minecraft): the server's world; particles sent to a player are recorded
// with that player (nothing is rendered).
package net.minecraft.server.level;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

import org.joml.Vector3d;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer m_7654_() {
        return server;
    }

    public boolean m_8624_(ServerPlayer player, DustParticleOptions particle, boolean force, double x, double y, double z,
                           int count, double dx, double dy, double dz, double speed) {
        player.particles.add(new Vector3d(x, y, z));
        return true;
    }
}
