/*
 * Runs the mod's debug commands through the server's dispatcher, with a CommandSourceStack at a
 * chosen position and permission level, and collects each reply as a string. The tests check where
 * testmobspawn puts its two ravagers, that it refuses a source without enough permission, and the
 * spawn lines the two dump commands print. Each test takes a new server from Game, so entity
 * counts start from an empty overworld.
 */
package net.zaldabex.ravagersofthewild;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.zaldabex.ravagersofthewild.entity.DarkRavagerEntity;
import net.zaldabex.ravagersofthewild.entity.WildRavagerEntity;
import org.junit.jupiter.api.Test;

/** The debug commands, run through the server's dispatcher as the console (permission level 4) or a player would. */
class CommandsTest {
    /**
     * A box 2000 blocks wide around the origin, used to find every mob a command added.
     */
    private static final AABB EVERYWHERE = new AABB(-1000, -1000, -1000, 1000, 1000, 1000);

    private static List<String> run(MinecraftServer server, String command, Vec3 at) {
        // Level 4 is the console's permission level.
        return run(server, command, at, 4);
    }

    private static List<String> run(MinecraftServer server, String command, Vec3 at, int permissionLevel) {
        List<String> replies = new ArrayList<>();
        // execute throws when the source does not meet the command's requirement, which
        // testmobspawnIsForOperatorsOnly relies on.
        server.getCommands().getDispatcher().execute(command,
                new CommandSourceStack(server.overworld(), at, permissionLevel, message -> replies.add(message.getString())));
        return replies;
    }

    private static void assertAt(Entity entity, double x, double y, double z) {
        // Comparing lists puts all three coordinates in a single failure message.
        assertEquals(List.of(x, y, z), List.of(entity.getX(), entity.getY(), entity.getZ()));
    }

    @Test
    void testmobspawnAddsAWildAndADarkRavagerOffsetFromTheSourceBlock() throws Exception {
        MinecraftServer server = Game.server();
        // The source lies in block (3, 64, -3), since -2.2 floors to -3. The wild ravager lands at
        // that block's centre (3.5, 64, -2.5), and the dark one one block further along +x and +z
        // at (4.5, 64, -1.5).
        run(server, "testmobspawn", new Vec3(3.7, 64.2, -2.2));
        List<WildRavagerEntity> wild = server.overworld().getEntitiesOfClass(WildRavagerEntity.class, EVERYWHERE, e -> true);
        List<DarkRavagerEntity> dark = server.overworld().getEntitiesOfClass(DarkRavagerEntity.class, EVERYWHERE, e -> true);
        assertEquals(1, wild.size());
        assertEquals(1, dark.size());
        assertAt(wild.get(0), 3.5, 64, -2.5);
        assertAt(dark.get(0), 4.5, 64, -1.5);
    }

    @Test
    void testmobspawnIsForOperatorsOnly() throws Exception {
        MinecraftServer server = Game.server();
        // Level 0 is refused before anything spawns, while level 2 is enough to run the command.
        assertThrows(IllegalArgumentException.class, () -> run(server, "testmobspawn", new Vec3(0, 64, 0), 0));
        assertTrue(server.overworld().getEntitiesOfClass(WildRavagerEntity.class, EVERYWHERE, e -> true).isEmpty());
        run(server, "testmobspawn", new Vec3(0, 64, 0), 2);
        assertEquals(1, server.overworld().getEntitiesOfClass(WildRavagerEntity.class, EVERYWHERE, e -> true).size());
    }

    @Test
    void dumpbiomespawnsListsTheMonsterSpawnsOfTheBiomeAtTheSource() throws Exception {
        // The replies must match in this exact order, each as id, weight and group size min-max.
        assertEquals(List.of("minecraft:zombie weight 95 group 4-4",
                        "ravagersofthewild:dark_ravager weight 10 group 1-1",
                        "ravagersofthewild:wild_ravager weight 10 group 1-1"),
                run(Game.server(), "dumpbiomespawns", new Vec3(0, 64, 0)));
    }

    @Test
    void dumpallbiomespawnsListsEachBiomeThatSpawnsARavagerAndNoOther() throws Exception {
        List<String> replies = run(Game.server(), "dumpallbiomespawns", new Vec3(0, 64, 0));
        // Twelve lines in all, each prefixed with a biome id and a colon; the loop checks the
        // zombie and wild ravager lines for four overworld biomes.
        assertEquals(12, replies.size());
        for (String biome : List.of("plains", "forest", "desert", "snowy_plains")) {
            assertTrue(replies.contains("minecraft:" + biome + ": minecraft:zombie weight 95 group 4-4"), biome);
            assertTrue(replies.contains("minecraft:" + biome + ": ravagersofthewild:wild_ravager weight 10 group 1-1"), biome);
        }
        assertTrue(replies.stream().noneMatch(line -> line.startsWith("minecraft:nether_wastes")));
    }
}
