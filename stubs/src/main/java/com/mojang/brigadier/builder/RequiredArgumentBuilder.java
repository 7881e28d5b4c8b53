// Stand-in for Brigadier's RequiredArgumentBuilder.
package com.mojang.brigadier.builder;

import java.util.Map;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
    private final String name;
    private final ArgumentType<T> type;

    private RequiredArgumentBuilder(String name, ArgumentType<T> type) {
        this.name = name;
        this.type = type;
    }

    public static <S, T> RequiredArgumentBuilder<S, T> argument(String name, ArgumentType<T> type) {
        return new RequiredArgumentBuilder<>(name, type);
    }

    @Override
    public int parse(String input, Map<String, Object> arguments) throws CommandSyntaxException {
        // Cuts at the first space; in Brigadier the argument type decides how far it reads.
        int space = input.indexOf(' ');
        int length = type.isGreedy() || space < 0 ? input.length() : space;
        if (length == 0) {
            return -1;
        }
        arguments.put(name, type.parse(input.substring(0, length)));
        return length;
    }

    @Override
    protected RequiredArgumentBuilder<S, T> getThis() {
        return this;
    }
}
