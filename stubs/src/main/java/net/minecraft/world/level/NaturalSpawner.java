// Stand-in of Minecraft's NaturalSpawner: tries each spawner of the biome at a position through its spawn rules.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.biome.MobSpawnSettings;

public final class NaturalSpawner {
    private NaturalSpawner() {
    }

    /** Adds, centred on the block, one mob of each spawner whose rules pass. */
    public static void spawnCategoryForPosition(MobCategory category, ServerLevel level, BlockPos pos) {
        for (MobSpawnSettings.SpawnerData data : level.getBiome(pos).value().getMobSettings().getMobs(category).unwrap()) {
            if (SpawnPlacements.checkSpawnRules(data.type, level, MobSpawnType.NATURAL, pos, level.random)) {
                Entity mob = data.type.create(level);
                mob.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
                level.addFreshEntity(mob);
            }
        }
    }
}
