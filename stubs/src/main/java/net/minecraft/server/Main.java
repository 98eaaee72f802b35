// Stand-in of Minecraft's server launcher: loads the mod, starts the server and runs console commands from standard input.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import net.minecraft.commands.CommandSourceStack;
import net.neoforged.fml.ModLoader;

/**
 * Unlike the game's server launcher, it reads no settings or world. It runs each non-blank line of
 * standard input as a console command.
 */
public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws Exception {
        ModLoader.load(false);
        MinecraftServer server = new MinecraftServer();
        CommandSourceStack console = server.createCommandSourceStack();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        System.out.println("Server started. Type a command a line; end of input stops the server.");
        for (String line = prompt(in); line != null; line = prompt(in)) {
            try {
                if (!line.isBlank()) {
                    server.getCommands().getDispatcher().execute(line, console);
                }
            } catch (IllegalArgumentException e) {
                System.out.println(e.getMessage());
            }
        }
    }

    private static String prompt(BufferedReader in) throws java.io.IOException {
        System.out.print("> ");
        System.out.flush();
        return in.readLine();
    }
}
