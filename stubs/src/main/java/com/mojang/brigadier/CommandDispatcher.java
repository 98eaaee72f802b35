// Stand-in of Brigadier's CommandDispatcher: keeps literal commands and runs them by name for the sources they allow.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final Map<String, LiteralArgumentBuilder<S>> commands = new HashMap<>();

    public void register(LiteralArgumentBuilder<S> command) {
        commands.put(command.getLiteral(), command);
    }

    /** Runs the command named by the input; a name unknown or not allowed to the source throws. */
    public int execute(String input, S source) {
        LiteralArgumentBuilder<S> command = commands.get(input.strip());
        if (command == null || !command.getRequirement().test(source)) {
            throw new IllegalArgumentException("Unknown command: " + input.strip());
        }
        return command.getCommand().run(new CommandContext<>(source));
    }
}
