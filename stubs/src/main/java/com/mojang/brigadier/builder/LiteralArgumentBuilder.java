// Stand-in for Brigadier's LiteralArgumentBuilder.
package com.mojang.brigadier.builder;

import java.util.Map;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    private LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    public static <S> LiteralArgumentBuilder<S> literal(String name) {
        return new LiteralArgumentBuilder<>(name);
    }

    @Override
    public int parse(String input, Map<String, Object> arguments) {
        boolean matches = input.equals(literal) || input.startsWith(literal + " ");
        return matches ? literal.length() : -1;
    }

    @Override
    protected LiteralArgumentBuilder<S> getThis() {
        return this;
    }
}
