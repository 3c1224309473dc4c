// Example: plays the host's part for one operator, from the mod's start to the rewards of a build.

import com.obbelix.buildit.Buildit;
import com.obbelix.buildit.ModRegistry;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class BuilditExample {
    public static void main(String[] args) throws Exception {
        // Loads the mod through the host loader, which registers the block item placed below.
        FMLJavaModLoadingContext.load(Buildit.class);
        MinecraftServer server = new MinecraftServer();
        ServerPlayer player = server.addPlayer("Alex", 4);
        // Makes this player the client's player, so the screen opened by using the block lands on
        // the client.
        Minecraft.m_91087_().player = player;

        BlockPos pos = new BlockPos(0, 64, 0);
        player.place(ModRegistry.BUILD_IT_BLOCK_ITEM.get(), pos);
        player.use(pos);
        // Using the block opened its screen; pressing Small claims a 9x9x9 area around it.
        Minecraft.m_91087_().screen.widgets().stream()
                .filter(w -> w instanceof Button && w.getMessage().getString().equals("Small"))
                .findFirst().map(Button.class::cast).orElseThrow().press();

        // Four gold blocks in two rows and two oak stairs, all inside the claimed area.
        for (int x = 2; x <= 3; x++) {
            player.place(item("gold_block"), pos.m_7918_(x, 0, 2));
            player.place(item("gold_block"), pos.m_7918_(x, 1, 2));
            player.place(item("oak_stairs"), pos.m_7918_(x, 0, -2));
        }
        // A redstone block beside the base powers it and starts the 1200-tick countdown.
        player.place(item("redstone_block"), pos.m_7918_(-1, 0, 0));

        // Ticks until the first emerald reward arrives, giving up after 2000 ticks, well past the
        // 1200 the countdown takes.
        for (int tick = 0; tick < 2000 && player.m_150109_().count(item("emerald")) == 0; tick++) {
            server.tick();
        }
        System.out.println("Inventory of " + player.getName() + ":");
        for (ItemStack stack : player.m_150109_().items) {
            // Empty slots may hold null here and are skipped.
            if (stack != null) {
                System.out.println("  " + stack.getCount() + " x " + BuiltInRegistries.f_257033_.m_7981_(stack.getItem()));
            }
        }
    }

    private static Item item(String id) {
        return BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(id));
    }
}
