// Stand-in for the host (Forge): fired once registration is done.
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent {
}
