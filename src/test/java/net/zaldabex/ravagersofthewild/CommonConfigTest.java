/*
 * Writes the common config TOML by hand and reloads the mod's first ModConfig. It checks that a
 * proximityLevel of 9 is corrected to 5 both in memory and in the file, that both distances follow
 * the level, and that the wild toggle stops a natural spawn check. The finally deletes the file
 * and reloads, which restores the defaults asserted at the end.
 */
package net.zaldabex.ravagersofthewild;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.neoforged.fml.config.ModConfig;
import net.zaldabex.ravagersofthewild.config.Config;
import org.junit.jupiter.api.Test;

class CommonConfigTest {
    @Test
    void theFileSetsBothDistancesAndTheTogglesWithAnOutOfRangeLevelCorrected() throws Exception {
        ModConfig config = Game.mod().getConfigs().get(0);
        Path file = Path.of("config", "ravagersofthewild-common.toml");
        // The dark toggle is left out, so it keeps its default of true.
        Files.writeString(file, "[general]\nproximityLevel = 9\nenableWildRavagerSpawning = false\n");
        try {
            config.load();
            assertEquals(5, Config.COMMON.proximityLevel.get());
            assertTrue(Files.readString(file).contains("proximityLevel = 5"));
            // Level 5 gives 192 for wild ravagers and 56 for dark ones.
            assertEquals(192, Config.getWildRavagerProximityDistance());
            assertEquals(56, Config.getDarkRavagerProximityDistance());
            assertFalse(Config.isWildRavagerSpawningEnabled());
            assertTrue(Config.isDarkRavagerSpawningEnabled());
            ServerLevel level = Game.server().overworld();
            // This is the surface point where SpawnRulesTest gets a wild spawn, so only the toggle
            // can make this check fail.
            assertFalse(SpawnPlacements.checkSpawnRules(RavagersOfTheWild.WILD_RAVAGER.get(), level, MobSpawnType.NATURAL,
                    new BlockPos(0, 64, 0), level.random));
        } finally {
            // Loading with no file writes the defaults again: level 3, 128 and spawning on.
            Files.delete(file);
            config.load();
        }
        assertEquals(128, Config.getWildRavagerProximityDistance());
        assertTrue(Config.isWildRavagerSpawningEnabled());
    }
}
