// Stand-in of Brigadier's CommandDispatcher: keeps literal commands and runs them by name.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final Map<String, Command<S>> commands = new HashMap<>();

    public void register(LiteralArgumentBuilder<S> command) {
        commands.put(command.getLiteral(), command.getCommand());
    }

    /** Runs the command named by the input; an unknown name throws. */
    public int execute(String input, S source) {
        Command<S> command = commands.get(input.strip());
        if (command == null) {
            throw new IllegalArgumentException("Unknown command: " + input.strip());
        }
        return command.run(new CommandContext<>(source));
    }
}
