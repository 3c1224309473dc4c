/*
 * Entry point that Forge builds when it loads the mod, using the MOD_ID given in @Mod. The
 * constructor does all the wiring in one pass. It puts the deferred registers for blocks, items,
 * the creative tab and the block entity on the mod bus, and puts CountdownManager and
 * AreaVisualizer on the game bus. It also registers BuilditConfig.SPEC as a COMMON config. Network
 * setup and command registration happen later, from listeners that the constructor adds.
 */
package com.obbelix.buildit;

import com.obbelix.buildit.command.BuilditCommand;
import com.obbelix.buildit.network.BuilditNetwork;
import com.obbelix.buildit.tracking.AreaVisualizer;
import com.obbelix.buildit.tracking.CountdownManager;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(Buildit.MOD_ID)
public class Buildit {

    public static final String MOD_ID = "buildit";
    /**
     * Shared logger; BuilditConfigBridge uses it to warn about unknown keys.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    public Buildit() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        modEventBus.addListener(this::commonSetup);

        ModRegistry.register(modEventBus);
        ModCreativeTabs.register(modEventBus);
        ModBlockEntities.register(modEventBus);

        // Passing the class instead of an instance subscribes only its static event handlers.
        MinecraftForge.EVENT_BUS.register(CountdownManager.class);
        MinecraftForge.EVENT_BUS.register(AreaVisualizer.class);

        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, BuilditConfig.SPEC);

        MinecraftForge.EVENT_BUS.addListener(this::onRegisterCommands);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // Runs on the mod bus during common setup, not in the constructor.
        BuilditNetwork.register();
    }

    /**
     * Listener on the game bus; it can fire more than once in a session, for example on server
     * start and on reload, and each time it hands the new dispatcher to BuilditCommand.
     */
    private void onRegisterCommands(RegisterCommandsEvent event) {
        BuilditCommand.register(event.getDispatcher());
    }
}
