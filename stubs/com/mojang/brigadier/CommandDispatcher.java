// Stand-in for the host (Brigadier): runs a typed command line through literal nodes, checking
// each node's requires on the way.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;

public class CommandDispatcher<S> {
    private final List<LiteralArgumentBuilder<S>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    /**
     * Only literal words are matched, with no argument nodes, unlike Brigadier, whose dispatcher
     * also parses typed arguments.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        List<LiteralArgumentBuilder<S>> nodes = roots;
        LiteralArgumentBuilder<S> node = null;
        for (String word : input.trim().split("\\s+")) {
            node = nodes.stream()
                    .filter(n -> n.getLiteral().equals(word) && n.getRequirement().test(source))
                    .findFirst()
                    .orElseThrow(() -> new CommandSyntaxException("Unknown or incomplete command: " + input));
            nodes = node.getChildren();
        }
        if (node == null || node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.getCommand().run(new CommandContext<>(source));
    }
}
