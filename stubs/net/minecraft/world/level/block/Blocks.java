// Stand-in for the host (Minecraft): a few vanilla blocks, each with its block item, and their tags.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.MapColor;

public final class Blocks {
    public static final Block AIR = register("air", new Block(Properties.m_284310_().air()));
    /**
     * No strength is set on any block here, so all keep the zero default, unlike Minecraft, where
     * stone, for one, takes 1.5.
     */
    public static final Block STONE = register("stone", new Block(Properties.m_284310_().m_284180_(MapColor.STONE)));
    public static final Block COBBLESTONE = register("cobblestone", new Block(Properties.m_284310_().m_284180_(MapColor.STONE)));
    public static final Block OAK_PLANKS = register("oak_planks", new Block(Properties.m_284310_().m_284180_(MapColor.WOOD)));
    public static final Block OAK_LOG = register("oak_log", new RotatedPillarBlock(Properties.m_284310_().m_284180_(MapColor.WOOD)));
    public static final Block OAK_STAIRS = register("oak_stairs", new StairBlock(Properties.m_284310_().m_284180_(MapColor.WOOD)));
    public static final Block OAK_SLAB = register("oak_slab", new SlabBlock(Properties.m_284310_().m_284180_(MapColor.WOOD)));
    public static final Block GOLD_BLOCK = register("gold_block", new Block(Properties.m_284310_().m_284180_(MapColor.GOLD)));
    public static final Block DIAMOND_BLOCK = register("diamond_block", new Block(Properties.m_284310_().m_284180_(MapColor.DIAMOND)));
    public static final Block EMERALD_BLOCK = register("emerald_block", new Block(Properties.m_284310_().m_284180_(MapColor.EMERALD)));
    public static final Block IRON_BLOCK = register("iron_block", new Block(Properties.m_284310_().m_284180_(MapColor.METAL)));
    public static final Block REDSTONE_BLOCK = register("redstone_block", new Block(Properties.m_284310_().m_284180_(MapColor.FIRE).signalSource()));
    public static final Block GLASS = register("glass", new Block(Properties.m_284310_()));

    static {
        BuiltInRegistries.f_256975_.tag(BlockTags.f_13106_, List.of(OAK_LOG));
        // Only these five blocks carry the Forge tag here, while Forge's storage_blocks tag holds
        // more, such as coal and lapis blocks.
        BuiltInRegistries.f_256975_.tag(TagKey.m_203882_(Registries.f_256747_, new ResourceLocation("forge", "storage_blocks")),
                List.of(GOLD_BLOCK, DIAMOND_BLOCK, EMERALD_BLOCK, IRON_BLOCK, REDSTONE_BLOCK));
    }

    private static Block register(String id, Block block) {
        BuiltInRegistries.f_256975_.register(new ResourceLocation(id), block);
        if (!block.properties().air) {
            BuiltInRegistries.f_257033_.register(new ResourceLocation(id), new BlockItem(block, new Item.Properties()));
        }
        return block;
    }

    /** Loads this class, and with it the blocks above. */
    public static void bootstrap() {
    }

    private Blocks() {}
}
