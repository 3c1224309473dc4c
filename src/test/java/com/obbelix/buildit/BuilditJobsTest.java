/*
 * Drives each feature of the BuildIt block end to end, as a player would, through the host classes
 * set up by HostTest. The features covered are registration, the creative tab, placing the
 * three-part block, its screen, claiming an area, the boundary outline, the redstone countdown and
 * its cancellation, scoring and rewards, breaking, the config screen and commands, and saving.
 * Each test gets a new server, an operator at level 4 as the client's player, and config values
 * reset to the loaded defaults afterwards, so tests share only the registries and the player
 * counter. Most tests follow the same order: place the block at pos, use it, press a size button,
 * power it, then tick and read chat, inventory or block-entity state.
 */
package com.obbelix.buildit;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obbelix.buildit.block.BuildItBlock;
import com.obbelix.buildit.block.BuildItBlockEntity;
import com.obbelix.buildit.block.BuildItPart;
import com.obbelix.buildit.client.gui.ConfigScreen;
import com.obbelix.buildit.network.BuilditNetwork;
import com.obbelix.buildit.network.CancelTimerPacket;
import com.obbelix.buildit.network.SelectAreaPacket;
import com.obbelix.buildit.tracking.AreaSize;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

import org.junit.jupiter.api.Test;

/** One test for each job in jobs.md, driven as a player would. */
class BuilditJobsTest extends HostTest {

    /**
     * The same id names the block, its item and its block entity type.
     */
    private static final ResourceLocation ID = new ResourceLocation("buildit", "build_it_block");

    @Test
    void job01LoadingRegistersBlockItemEntityTabConfigPacketsAndCommand() {
        assertSame(ModRegistry.BUILD_IT_BLOCK.get(), BuiltInRegistries.f_256975_.m_7745_(ID));
        assertSame(ModRegistry.BUILD_IT_BLOCK_ITEM.get(), BuiltInRegistries.f_257033_.m_7745_(ID));
        assertSame(ModBlockEntities.BUILD_IT.get(), BuiltInRegistries.BLOCK_ENTITY_TYPE.m_7745_(ID));
        assertSame(ModCreativeTabs.BUILDIT_TAB.get(),
                BuiltInRegistries.CREATIVE_MODE_TAB.m_7745_(new ResourceLocation("buildit", "buildit_tab")));
        assertSame(BuilditConfig.SPEC, ModLoadingContext.get().configs.get(ModConfig.Type.COMMON));
        // Turkish changes the case of the letter i differently from English. Building the block
        // under it must not throw, and the finally puts back the old default so later tests run
        // under it.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.forLanguageTag("tr"));
        try {
            assertDoesNotThrow(() -> new BuildItBlock(BlockBehaviour.Properties.m_284310_()));
        } finally {
            Locale.setDefault(locale);
        }

        // The operator at level 4 passes the command's requirement, so the client's screen becomes
        // the config screen.
        player.command("buildit gui");
        assertInstanceOf(ConfigScreen.class, screen());
    }

    @Test
    void job02CreativeTabListsTheBlockItem() {
        CreativeModeTab tab = ModCreativeTabs.BUILDIT_TAB.get();
        assertEquals("BuildIt", tab.getDisplayName().getString());
        // The tab holds exactly one entry, the block item.
        assertEquals(List.of(ModRegistry.BUILD_IT_BLOCK_ITEM.get()),
                tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
    }

    @Test
    void job03PlacingMakesThreePartsAndIsRefusedWithoutRoom() {
        place("buildit:build_it_block", pos);
        assertEquals(BuildItPart.BOTTOM, level.m_8055_(pos).m_61143_(BuildItBlock.PART));
        assertEquals(BuildItPart.MIDDLE, level.m_8055_(pos.m_7494_()).m_61143_(BuildItBlock.PART));
        assertEquals(BuildItPart.TOP, level.m_8055_(pos.m_6630_(2)).m_61143_(BuildItBlock.PART));

        // Stone two rows up takes the top part's place, so the whole placement is refused and the
        // base stays air.
        BlockPos blocked = new BlockPos(20, 64, 0);
        level.m_7731_(blocked.m_6630_(2), Blocks.STONE.m_49966_(), 3);
        assertFalse(player.place(item("buildit:build_it_block"), blocked));
        assertTrue(level.m_8055_(blocked).m_60795_());

        // From 318 the top part would land at 320, and from 317 at 319, so 319 is the highest row
        // a part can take here.
        assertFalse(player.place(item("buildit:build_it_block"), new BlockPos(0, 318, 0)));
        assertTrue(player.place(item("buildit:build_it_block"), new BlockPos(0, 317, 0)));
    }

    @Test
    void job04UsingAnyPartShowsTheStateOfTheBlock() {
        place("buildit:build_it_block", pos);
        for (BlockPos part : List.of(pos, pos.m_7494_(), pos.m_6630_(2))) {
            player.use(part);
            assertTrue(shows("hasn't been claimed") && shows("Small") && shows("Medium") && shows("Large"));
        }
        // Once claimed, the size buttons give way to the claim line and Show Boundary.
        press("Small");
        player.use(pos.m_6630_(2));
        assertTrue(shows("Area claimed: SMALL") && shows("Show Boundary"));
        assertFalse(shows("Medium"));

        // Powering a claimed block starts the 60-second timer, which the screen now reports.
        power();
        player.use(pos);
        assertTrue(shows("Timer running: 60s remaining") && shows("Cancel Timer"));
        // A level-0 player joins and becomes the client's player, so the screen opened next is
        // theirs: it notes the other claimant and offers no cancel button.
        ServerPlayer other = join(0);
        other.use(pos);
        assertTrue(shows("(claimed by another player)"));
        assertFalse(shows("Cancel Timer"));
    }

    @Test
    void job05ChoosingASizeClaimsTheArea() {
        BuildItBlockEntity entity = claimSmall();
        assertEquals(player.m_20148_(), entity.getClaimedBy());
        assertEquals(AreaSize.SMALL, entity.getAreaSize());
        // A small area is 9x9x9, so the snapshot holds 729 positions.
        assertEquals(9 * 9 * 9, entity.getSnapshot().size());
        // The offset (-4, 8, 4) lies in the snapshot, so the area spans -4..4 in x and z and 0..8
        // upward from the base.
        assertTrue(entity.getSnapshot().containsKey(pos.m_7918_(-4, 8, 4)));
        assertEquals(-4, player.particles.stream().mapToDouble(v -> v.x).min().orElseThrow());
        // Outline particles run to the far edges of the outer blocks: x reaches 4 + 1 = 5, and y
        // reaches 64 + 9 = 73.
        assertEquals(5, player.particles.stream().mapToDouble(v -> v.x).max().orElseThrow());
        assertEquals(73, player.particles.stream().mapToDouble(v -> v.y).max().orElseThrow());
        assertTrue(lastChat(player).startsWith("Area claimed (9x9x9)."));

        // A second choice on a claimed block is refused in chat and keeps SMALL.
        BuilditNetwork.CHANNEL.sendToServer(new SelectAreaPacket(pos, "LARGE"));
        assertEquals("This BuildIt Block is already claimed.", lastChat(player));
        assertEquals(AreaSize.SMALL, entity.getAreaSize());

        BlockPos second = pos.m_7918_(30, 0, 0);
        place("buildit:build_it_block", second);
        int lines = player.messages.size();
        // An unknown size name leaves the area unset and sends no chat line at all.
        BuilditNetwork.CHANNEL.sendToServer(new SelectAreaPacket(second, "HUGE"));
        assertNull(((BuildItBlockEntity) level.m_7702_(second)).getAreaSize());
        assertEquals(lines, player.messages.size());
    }

    @Test
    void job06ShowBoundaryRedrawsTheOutlineEveryTenTicksFifteenTimes() {
        claimSmall();
        // Claiming draws particles of its own; 200 ticks lets that display run out before counting
        // afresh.
        tick(200);
        player.particles.clear();
        player.use(pos);
        press("Show Boundary");
        // One frame appears as soon as the button is pressed.
        int frame = player.particles.size();
        assertTrue(frame > 0);
        tick(10);
        // Ten ticks later a second, equal frame has been drawn.
        assertEquals(2 * frame, player.particles.size());
        tick(200);
        // After 200 more ticks there are 16 frames: the first plus fifteen redraws, and none after
        // that.
        assertEquals(16 * frame, player.particles.size());
    }

    @Test
    void job07PoweringStartsTheCountdownOnceAndNotWhileUnclaimed() {
        place("buildit:build_it_block", pos);
        power();
        BuildItBlockEntity entity = (BuildItBlockEntity) level.m_7702_(pos);
        // Power alone does nothing while nobody has claimed the area.
        assertFalse(entity.isCountingDown());

        player.use(pos);
        press("Small");
        // The base is already powered. A second redstone block sends a new neighbour update, which
        // now starts the countdown.
        place("redstone_block", pos.m_7918_(0, 2, 1));
        assertTrue(entity.isCountingDown());
        // 60 seconds at 20 ticks each gives 1200.
        assertEquals(1200, entity.getRemainingTicks());
        assertEquals("The build timer has started. Don't touch the build until it finishes!", lastChat(player));

        tick(5);
        // Placing next to the base fires another update; 1195 shows the countdown was not
        // restarted.
        place("stone", pos.m_7918_(1, 0, 0));
        assertEquals(1195, entity.getRemainingTicks());
        assertEquals(1, chat(player).stream().filter(l -> l.startsWith("The build timer has started")).count());
    }

    @Test
    void job08AChangeInTheAreaCancelsTheCountdown() {
        BuildItBlockEntity entity = claimSmall();
        power();
        // The stone lies inside the small area, so within ten ticks the countdown stops with the
        // disturbed message.
        place("stone", pos.m_7918_(3, 5, -3));
        tick(10);
        assertFalse(entity.isCountingDown());
        assertTrue(lastChat(player).startsWith("The build was disturbed"));
    }

    @Test
    void job09TheEndedCountdownScoresTheBuildAndRewardsTheClaimant() {
        BuildItBlockEntity entity = claimSmall();
        for (int x = 2; x <= 3; x++) {
            place("gold_block", pos.m_7918_(x, 0, 2));
            place("gold_block", pos.m_7918_(x, 1, 2));
        }
        place("oak_stairs", pos.m_7918_(2, 0, -2));
        // The second stair faces east, so the two stairs count as different states.
        level.m_7731_(pos.m_7918_(3, 0, -2), Blocks.OAK_STAIRS.m_49966_().m_61124_(StairBlock.FACING, StairBlock.Facing.EAST), 3);
        power();
        // The countdown is still running after 1199 ticks and ends on the 1200th.
        tick(1199);
        assertTrue(entity.isCountingDown());
        tick(1);
        // value 4*50 + 2*1 + 20, complexity 1 + 3*0.05 + 4*0.02 + 0.10, palette 1.25: 369, 7 units
        assertEquals("Build complete! Score: 369 (value 222, complexity x1.33, palette x1.25)", lastChat(player));
        // 369 at 50 per unit pays 7 whole units, at one emerald each by default.
        assertEquals(7, player.m_150109_().count(item("emerald")));
        assertFalse(entity.isCountingDown());
    }

    @Test
    void job10OnlyTheClaimantCancelsTheTimer() {
        BuildItBlockEntity entity = claimSmall();
        power();
        ServerPlayer other = join(0);
        // The client's player is now the level-0 one, so this packet's sender is not the claimant.
        BuilditNetwork.CHANNEL.sendToServer(new CancelTimerPacket(pos));
        assertEquals("Only the player who claimed this area can cancel its timer.", lastChat(other));
        assertTrue(entity.isCountingDown());

        // Hands the client back to the claimant, so the screen and the packet come from them.
        Minecraft.m_91087_().player = player;
        player.use(pos);
        press("Cancel Timer");
        assertEquals("Timer canceled.", lastChat(player));
        assertFalse(entity.isCountingDown());
        // Cancelling also closes the screen.
        assertNull(screen());
        // 1300 ticks runs past where the countdown would have ended, yet no further message comes.
        tick(1300);
        assertEquals("Timer canceled.", lastChat(player));
    }

    @Test
    void job11BreakingAnyPartRemovesAllThreeAndDropsTheCountdown() {
        claimSmall();
        power();
        // Breaking the middle part is enough to remove all three and the block entity.
        player.breakBlock(pos.m_7494_());
        for (BlockPos part : List.of(pos, pos.m_7494_(), pos.m_6630_(2))) {
            assertTrue(level.m_8055_(part).m_60795_());
        }
        assertNull(level.m_7702_(pos));
        tick(1300);
        assertTrue(chat(player).stream().noneMatch(l -> l.startsWith("Build complete")));
    }

    @Test
    void job12ConfigScreenShowsEveryValueAndSaveAllAppliesThem() {
        player.command("buildit gui");
        List<AbstractWidget> widgets = screen().widgets();
        Map<String, String> values = BuilditConfigBridge.snapshotAll();
        int boxes = 0;
        // Starts at 1 because each edit box is checked against the widget before it.
        for (int i = 1; i < widgets.size(); i++) {
            if (widgets.get(i) instanceof EditBox box) {
                assertInstanceOf(StringWidget.class, widgets.get(i - 1));
                // Each box sits 14 pixels under its label, its message is the raw config key, and
                // its text is that key's current value.
                assertEquals(widgets.get(i - 1).y + 14, box.y);
                assertEquals(values.get(box.getMessage().getString()), box.m_94155_());
                boxes++;
            }
        }
        // Every config entry has exactly one box.
        assertEquals(values.size(), boxes);

        box("Timer Duration (seconds)").m_94144_("30");
        box("Small Area Width").m_94144_("5");
        // abc is no number and 0 is refused, so those two keep their defaults of 1 and 50 while
        // the valid values apply.
        box("Default Block Value").m_94144_("abc");
        box("Score Needed per Reward Unit").m_94144_("0");
        press("Save All");
        assertEquals(30, BuilditConfig.timerSeconds.get());
        assertEquals(5, BuilditConfig.smallWidth.get());
        assertEquals(1, BuilditConfig.defaultBlockValue.get());
        assertEquals(50, BuilditConfig.scorePerRewardUnit.get());
        assertEquals("BuildIt config saved.", lastChat(player));

        ServerPlayer other = join(0);
        // Clears the screen so that a null afterwards proves the level-0 player's command opened
        // nothing.
        Minecraft.m_91087_().screen = null;
        other.command("buildit gui");
        assertNull(screen());
        // The requirement hides the node from this player, so the command reads as unknown to
        // them.
        assertTrue(lastChat(other).startsWith("Unknown or incomplete command"));
    }

    private static EditBox box(String label) {
        List<AbstractWidget> widgets = screen().widgets();
        // Stops one short so the widget after a matching label always exists; this relies on each
        // label coming straight before its box.
        for (int i = 0; i + 1 < widgets.size(); i++) {
            if (widgets.get(i).getMessage().getString().equals(label)) {
                return (EditBox) widgets.get(i + 1);
            }
        }
        throw new AssertionError("no label " + label);
    }

    @Test
    void job13ResetClaimResetsTheBlockLookedAt() {
        BuildItBlockEntity entity = claimSmall();
        // The eye is three and a half blocks north of the base, looking straight at it.
        player.eye.set(0.5, 64.5, -3.5);
        player.lookAt(pos);
        player.command("buildit resetclaim");
        assertEquals("Claim reset.", lastChat(player));
        assertNull(entity.getAreaSize());
        assertNull(entity.getClaimedBy());
        assertTrue(entity.getSnapshot().isEmpty());

        // Facing north points away from the block, so nothing is hit; the command returns 0.
        player.look.set(0, 0, -1);
        assertEquals(0, player.command("buildit resetclaim"));
        assertEquals("Look at a BuildIt Block first.", lastChat(player));

        // Stone placed between the eye and the base is what the look now hits.
        place("stone", pos.m_7918_(0, 0, -2));
        player.lookAt(pos);
        assertEquals(0, player.command("buildit resetclaim"));
        assertEquals("That's not a BuildIt Block.", lastChat(player));
    }

    @Test
    void job14ClaimSnapshotCountdownAndChecksumSurviveSaveAndLoad() {
        // A west-facing stair inside the area gives the snapshot a non-default state that must
        // survive the round trip.
        level.m_7731_(pos.m_7918_(1, 0, 1), Blocks.OAK_STAIRS.m_49966_().m_61124_(StairBlock.FACING, StairBlock.Facing.WEST), 3);
        BuildItBlockEntity entity = claimSmall();
        power();
        tick(5);
        CompoundTag saved = entity.save();

        // A new entity at the same position and state is filled from the saved tag alone.
        BuildItBlockEntity loaded = new BuildItBlockEntity(pos, level.m_8055_(pos));
        loaded.m_142466_(saved);
        assertEquals(player.m_20148_(), loaded.getClaimedBy());
        assertEquals(AreaSize.SMALL, loaded.getAreaSize());
        assertEquals(entity.getSnapshot(), loaded.getSnapshot());
        assertTrue(loaded.isCountingDown());
        assertEquals(1195, loaded.getRemainingTicks());
        assertEquals(entity.getTamperCheckSum(), loaded.getTamperCheckSum());
    }

    @Test
    void job15SizesTimerValuesMultipliersAndRewardsFollowTheConfig() {
        BuilditConfigBridge.applyAll(Map.of(
                "areaSizes.small.width", "5",
                "timer.timerSeconds", "1",
                "value.blockValues", "minecraft:gold_block:10",
                "complexity.complexityPerBlockType", "0",
                "complexity.complexityPerBlockState", "0",
                "palette.paletteBonusMultiplier", "0",
                "rewards.rewards", "minecraft:diamond:3",
                "rewards.scorePerRewardUnit", "10"));
        BuildItBlockEntity entity = claimSmall();
        // Width 5 with the default depth and height gives 5*9*9 = 405 positions.
        assertEquals(5 * 9 * 9, entity.getSnapshot().size());
        assertTrue(lastChat(player).startsWith("Area claimed (5x9x9)."));
        place("gold_block", pos.m_7918_(2, 0, 0));
        power();
        // One second is 20 ticks.
        assertEquals(20, entity.getRemainingTicks());
        tick(20);
        // gold 10 + redstone block 20 (storage tag), no bonuses: 30, 3 units of 3 diamonds
        assertEquals(9, player.m_150109_().count(item("diamond")));
        // The rewards list replaces the default emerald reward rather than adding to it.
        assertEquals(0, player.m_150109_().count(item("emerald")));
    }
}
