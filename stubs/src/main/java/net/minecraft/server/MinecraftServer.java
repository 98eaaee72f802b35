// Stand-in of Minecraft's MinecraftServer: vanilla biomes with the mods' biome modifiers, one flat overworld, commands.
package net.minecraft.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartingEvent;

/**
 * Unlike the game's server, this loads no world or data packs. Five biomes are built in code, each
 * mod's biome modifiers are applied to them, and the overworld is one flat plains level.
 */
public class MinecraftServer {
    public static final ResourceLocation IS_OVERWORLD = ResourceLocation.withDefaultNamespace("is_overworld");

    private final RegistryAccess registryAccess = new RegistryAccess();
    private final Commands commands = new Commands();
    private final ServerLevel overworld;

    /** Builds the biomes, applies the loaded mods' biome modifiers, makes the overworld and posts ServerStartingEvent. */
    public MinecraftServer() throws IOException {
        Registry<Biome> biomes = new Registry<>();
        for (String name : List.of("plains", "forest", "desert", "snowy_plains")) {
            Biome biome = biomes.register(ResourceLocation.withDefaultNamespace(name), new Biome());
            // Each biome starts with this single zombie entry, not the game's full spawn lists.
            biome.getMobSettings().addSpawn(MobCategory.MONSTER, new MobSpawnSettings.SpawnerData(EntityType.ZOMBIE, 95, 4, 4));
            biomes.addToTag(IS_OVERWORLD, biome);
        }
        Biome nether = biomes.register(ResourceLocation.withDefaultNamespace("nether_wastes"), new Biome());
        nether.getMobSettings().addSpawn(MobCategory.MONSTER, new MobSpawnSettings.SpawnerData(EntityType.ZOMBIE, 100, 4, 4));
        registryAccess.add(Registries.BIOME, biomes);
        for (ModContainer mod : ModLoader.getMods()) {
            applyBiomeModifiers(mod, biomes);
        }
        Biome plains = biomes.get(ResourceLocation.withDefaultNamespace("plains"));
        overworld = new ServerLevel(this, Holder.direct(plains), MinecraftServer::flat);
        NeoForge.EVENT_BUS.post(new ServerStartingEvent(this));
    }

    /** Grass on top at y=63, dirt below it, stone from y=59 and deepslate under y=0. */
    private static BlockState flat(BlockPos pos) {
        int y = pos.getY();
        Block block = y > 63 ? Blocks.AIR : y == 63 ? Blocks.GRASS_BLOCK : y >= 60 ? Blocks.DIRT : y >= 0 ? Blocks.STONE : Blocks.DEEPSLATE;
        return block.defaultBlockState();
    }

    /** Applies each neoforge:add_spawns file under data/MODID/neoforge/biome_modifier to its biome or biome tag. */
    private static void applyBiomeModifiers(ModContainer mod, Registry<Biome> biomes) throws IOException {
        // Only each mod's own namespace folder is read, where the game reads biome modifiers of
        // any namespace from every data pack.
        Path folder = mod.getRoot().resolve("data/" + mod.getModId() + "/neoforge/biome_modifier");
        if (!Files.isDirectory(folder)) {
            return;
        }
        try (Stream<Path> files = Files.list(folder)) {
            for (Path file : files.filter(path -> path.toString().endsWith(".json")).sorted().toList()) {
                JsonObject modifier = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
                // Only add_spawns is handled, where NeoForge also has types such as remove_spawns
                // and add_features.
                if (!modifier.get("type").getAsString().equals("neoforge:add_spawns")) {
                    throw new IllegalStateException("Unsupported biome modifier type in " + file);
                }
                // Biomes are read as one string and spawners as one object; NeoForge also accepts
                // lists for both.
                String target = modifier.get("biomes").getAsString();
                Collection<Biome> targets = target.startsWith("#")
                        ? biomes.getTag(ResourceLocation.parse(target.substring(1)))
                        : List.of(biomes.get(ResourceLocation.parse(target)));
                JsonObject spawner = modifier.getAsJsonObject("spawners");
                EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.parse(spawner.get("type").getAsString()));
                if (type == null) {
                    throw new IllegalStateException("Unknown entity type in " + file);
                }
                MobSpawnSettings.SpawnerData data = new MobSpawnSettings.SpawnerData(type, spawner.get("weight").getAsInt(),
                        spawner.get("minCount").getAsInt(), spawner.get("maxCount").getAsInt());
                targets.forEach(biome -> biome.getMobSettings().addSpawn(type.getCategory(), data));
            }
        }
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public Commands getCommands() {
        return commands;
    }

    public ServerLevel overworld() {
        return overworld;
    }

    /** The console: at the spawn point, with every permission, printing what commands send. */
    public CommandSourceStack createCommandSourceStack() {
        // A fixed position, where the game's console stands at the overworld's spawn point.
        return new CommandSourceStack(overworld, new Vec3(0, 64, 0), 4, message -> System.out.println(message.getString()));
    }
}
