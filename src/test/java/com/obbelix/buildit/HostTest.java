/*
 * Shared base for the BuildIt tests. The mod is loaded once, in the static initializer, and the
 * config values it starts with are kept. Before each test a new server and overworld are made, the
 * client's screen is cleared, and an operator at level 4 joins and becomes the client's player;
 * after each test the kept defaults are written back. Helpers place blocks, claim a small area,
 * power the block, tick the server, press buttons and read the client's screen and each player's
 * chat.
 */
package com.obbelix.buildit;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obbelix.buildit.block.BuildItBlockEntity;

import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Loads Buildit once, as the stand-in's loader does, and gives each test a new server with an
 * operator whose client is the stand-in's.
 */
abstract class HostTest {
    /**
     * The config as loaded, reapplied after every test so values changed by one test never reach
     * the next.
     */
    static final Map<String, String> DEFAULTS;

    static {
        try {
            FMLJavaModLoadingContext.load(Buildit.class);
        } catch (ReflectiveOperationException e) {
            // The loader can fail reflectively; wrapping the error makes the class fail to
            // initialise.
            throw new ExceptionInInitializerError(e);
        }
        DEFAULTS = BuilditConfigBridge.snapshotAll();
    }

    /**
     * Static so that player names stay unique across all tests in a run.
     */
    private static int players;

    final BlockPos pos = new BlockPos(0, 64, 0);
    MinecraftServer server;
    ServerLevel level;
    ServerPlayer player;

    @BeforeEach
    void startServer() {
        server = new MinecraftServer();
        level = server.overworld();
        // Drops any screen left over from the previous test.
        Minecraft.m_91087_().screen = null;
        player = join(4);
    }

    @AfterEach
    void restoreConfig() {
        BuilditConfigBridge.applyAll(DEFAULTS);
    }

    /** A new player, unique across tests, whose client this becomes. */
    ServerPlayer join(int permissionLevel) {
        // Pre-increment, so the first name is Player1.
        ServerPlayer joined = server.addPlayer("Player" + ++players, permissionLevel);
        Minecraft.m_91087_().player = joined;
        return joined;
    }

    static Item item(String id) {
        return BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(id));
    }

    static Screen screen() {
        return Minecraft.m_91087_().screen;
    }

    static boolean shows(String text) {
        // With no screen open, nothing is shown.
        return screen() != null && screen().widgets().stream().anyMatch(w -> w.getMessage().getString().contains(text));
    }

    static void press(String label) {
        // Takes the first button whose label matches exactly, and fails the test if there is none.
        AbstractWidget button = screen().widgets().stream()
                .filter(w -> w instanceof Button && w.getMessage().getString().equals(label))
                .findFirst().orElseThrow(() -> new AssertionError("no button " + label));
        ((Button) button).press();
    }

    static List<String> chat(ServerPlayer p) {
        return p.messages.stream().map(Component::getString).toList();
    }

    static String lastChat(ServerPlayer p) {
        List<String> chat = chat(p);
        // Null when the player has no messages.
        return chat.isEmpty() ? null : chat.get(chat.size() - 1);
    }

    void place(String id, BlockPos at) {
        // Fails the test when the place is refused.
        assertTrue(player.place(item(id), at), "placing " + id + " at " + at);
    }

    BuildItBlockEntity claimSmall() {
        place("buildit:build_it_block", pos);
        player.use(pos);
        press("Small");
        return (BuildItBlockEntity) level.m_7702_(pos);
    }

    void power() {
        // The redstone block goes directly west of the base.
        place("redstone_block", pos.m_7918_(-1, 0, 0));
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
        }
    }
}
