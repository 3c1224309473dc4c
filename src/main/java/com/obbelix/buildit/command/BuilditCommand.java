/*
 * Registers the /buildit command tree with Brigadier and implements its two leaves. gui sends the
 * caller an OpenConfigPacket, and resetclaim finds the block the caller is looking at and calls
 * resetClaim on its BuildItBlockEntity. Each handler returns 1 on success; on rejected input it
 * tells the source why and returns 0.
 */
package com.obbelix.buildit.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.obbelix.buildit.block.BuildItBlockEntity;
import com.obbelix.buildit.network.OpenConfigPacket;
import com.obbelix.buildit.util.BuilditText;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * /buildit sub-commands.
 *
 * <ul>
 *   <li>{@code /buildit gui}              — op-only; opens the server-config GUI.</li>
 *   <li>{@code /buildit resetclaim}       — op-only; resets the claim on the targeted BuildIt Block.</li>
 * </ul>
 */
public final class BuilditCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The requires predicate sits on the root literal, so it gates both sub-commands at once,
        // and a source that fails it gets neither.
        dispatcher.register(Commands.m_82127_("buildit")
                .requires(src -> src.m_6761_(2))
                .then(Commands.m_82127_("gui")
                        .executes(BuilditCommand::openGui))
                .then(Commands.m_82127_("resetclaim")
                        .executes(BuilditCommand::resetClaim)));
    }

    private static int openGui(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        ServerPlayer player = ctx.getSource().m_81375_();
        OpenConfigPacket.sendTo(player);
        return 1;
    }

    private static int resetClaim(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        ServerPlayer player = ctx.getSource().m_81375_();
        HitResult hit = player.m_19907_(8.0D, 0.0F, false);
        // Only a BlockHitResult goes on; any other hit type is reported to the source and the
        // command returns 0 without touching a block.
        if (!(hit instanceof BlockHitResult bhr)) {
            ctx.getSource().m_81352_(Component.m_237113_("Look at a BuildIt Block first."));
            return 0;
        }
        // The block entity at the hit position must be a BuildItBlockEntity; anything else,
        // including no block entity, ends with an error and 0.
        if (!(player.m_9236_().m_7702_(bhr.m_82425_()) instanceof BuildItBlockEntity be)) {
            ctx.getSource().m_81352_(Component.m_237113_("That's not a BuildIt Block."));
            return 0;
        }
        be.resetClaim();
        // The success message is passed as a supplier, so it is built only when it is actually
        // sent.
        ctx.getSource().m_288197_(() -> BuilditText.header("Claim reset."), true);
        return 1;
    }

    private BuilditCommand() { }
}
