// Stand-in for Brigadier's CommandDispatcher.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    /**
     * Returns nothing, unlike Brigadier's register, which returns the built root node.
     */
    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    /** Walks the typed line through the registered tree and runs the command it ends on. */
    public int execute(String input, S source) throws CommandSyntaxException {
        return execute(roots, input, source, new HashMap<>());
    }

    private int execute(List<ArgumentBuilder<S, ?>> nodes, String rest, S source, Map<String, Object> arguments) throws CommandSyntaxException {
        // Follows the first matching node without backtracking; Brigadier tries every matching
        // branch.
        for (ArgumentBuilder<S, ?> node : nodes) {
            if (!node.getRequirement().test(source)) {
                continue;
            }
            int length = node.parse(rest, arguments);
            if (length < 0) {
                continue;
            }
            if (length == rest.length()) {
                if (node.getCommand() == null) {
                    break;
                }
                return node.getCommand().run(new CommandContext<>(source, arguments));
            }
            return execute(node.getChildren(), rest.substring(length + 1), source, arguments);
        }
        throw new CommandSyntaxException("Unknown or incomplete command: " + rest);
    }
}
