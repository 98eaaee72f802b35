package net.zaldabex.ravagersofthewild;

import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.server.MinecraftServer;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;

/**
 * Loads the mod once for all tests, as a client, through the stand-in loader, starting from no
 * config files. Each server it starts has its own fresh flat overworld.
 */
final class Game {
    private static ModContainer mod;

    private Game() {
    }

    static synchronized ModContainer mod() throws Exception {
        if (mod == null) {
            Files.deleteIfExists(Path.of("config", "ravagersofthewild-common.toml"));
            mod = ModLoader.load(true);
        }
        return mod;
    }

    static MinecraftServer server() throws Exception {
        mod();
        return new MinecraftServer();
    }
}
