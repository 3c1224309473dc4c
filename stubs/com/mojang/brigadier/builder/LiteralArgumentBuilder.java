// Stand-in for the host (Brigadier): a literal command node under construction.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class LiteralArgumentBuilder<S> {
    private final String literal;
    private Predicate<S> requirement = s -> true;
    private Command<S> command;
    private final List<LiteralArgumentBuilder<S>> children = new ArrayList<>();

    /**
     * Public here, unlike Brigadier, where this constructor is protected and nodes come from the
     * static literal factory.
     */
    public LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    public LiteralArgumentBuilder<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    public LiteralArgumentBuilder<S> then(LiteralArgumentBuilder<S> child) {
        children.add(child);
        return this;
    }

    public LiteralArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    public String getLiteral() {
        return literal;
    }

    public Predicate<S> getRequirement() {
        return requirement;
    }

    public Command<S> getCommand() {
        return command;
    }

    public List<LiteralArgumentBuilder<S>> getChildren() {
        return children;
    }
}
