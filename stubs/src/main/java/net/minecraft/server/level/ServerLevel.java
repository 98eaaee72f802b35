// Stand-in of Minecraft's ServerLevel: a level that a server runs.
package net.minecraft.server.level;

import java.util.function.Function;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;

/**
 * One biome and a terrain function stand in for the game's generated chunks.
 */
public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, Holder<Biome> biome, Function<BlockPos, BlockState> terrain) {
        super(biome, terrain);
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }
}
