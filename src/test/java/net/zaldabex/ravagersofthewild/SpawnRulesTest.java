/*
 * Runs one natural spawn attempt for the monster category at a fixed point on a new server, then
 * counts the ravagers in a small box around it. Each test first shows a spawn in a setup that
 * meets every rule. It then breaks one rule per assertion (fluid, floor block, headroom, height,
 * sky, light, the toggle, room space) and expects no spawn, so a zero points to that rule alone.
 * The proximity test places a ravager at a set distance and shows that it blocks a spawn at level
 * 5 but not at level 3. Config changes are restored in finally.
 */
package net.zaldabex.ravagersofthewild;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.function.Consumer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.NaturalSpawner;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.zaldabex.ravagersofthewild.config.Config;
import net.zaldabex.ravagersofthewild.entity.DarkRavagerEntity;
import net.zaldabex.ravagersofthewild.entity.WildRavagerEntity;
import org.junit.jupiter.api.Test;

/** Natural spawning in the flat overworld (grass top at y=63, deepslate under y=0), one broken rule at a time. */
class SpawnRulesTest {
    /**
     * The air block just above the grass top.
     */
    private static final BlockPos SURFACE = new BlockPos(0, 64, 0);
    /**
     * Inside solid deepslate, so each cave test first carves a room here.
     */
    private static final BlockPos CAVE = new BlockPos(0, -30, 0);

    /** Counts the mobs of the class that natural spawning adds at the position after the setup. */
    private static int spawned(Class<? extends Entity> type, BlockPos pos, Consumer<ServerLevel> setup) throws Exception {
        // A new server per call, so no setup carries over to the next assertion.
        ServerLevel level = Game.server().overworld();
        setup.accept(level);
        NaturalSpawner.spawnCategoryForPosition(MobCategory.MONSTER, level, pos);
        // The box spans pos-1 to pos+2 on each axis, for SURFACE x -1..2 and y 63..66, covering
        // the three blocks around pos on every axis.
        return level.getEntitiesOfClass(type, new AABB(pos.getX() - 1, pos.getY() - 1, pos.getZ() - 1,
                pos.getX() + 2, pos.getY() + 2, pos.getZ() + 2), e -> true).size();
    }

    private static void set(ServerLevel level, BlockPos pos, Block block) {
        // Flag 3 updates neighbours and sends the change to clients.
        level.setBlock(pos, block.defaultBlockState(), 3);
    }

    /** Carves a 5x5x5 air room whose floor centre is the position. */
    private static void room(ServerLevel level, BlockPos pos) {
        // y starts at 0, so pos itself is air and the block below it keeps its deepslate as the
        // floor.
        for (int x = -2; x <= 2; x++) {
            for (int y = 0; y <= 4; y++) {
                for (int z = -2; z <= 2; z++) {
                    set(level, pos.offset(x, y, z), Blocks.AIR);
                }
            }
        }
    }

    private static void ravagerAt(ServerLevel level, EntityType<?> type, BlockPos pos) {
        Entity ravager = type.create(level);
        ravager.setPos(pos.getX(), pos.getY(), pos.getZ());
        level.addFreshEntity(ravager);
    }

    private static void setProximityLevel(int level) {
        Config.COMMON.proximityLevel.set(level);
        // Recomputes the cached distances so they match the new level.
        Config.updateProximityDistances();
    }

    @Test
    void aWildRavagerSpawnsOnGrassUnderOpenSkyAndNotWhenARuleBreaks() throws Exception {
        Class<WildRavagerEntity> wild = WildRavagerEntity.class;
        assertEquals(1, spawned(wild, SURFACE, level -> { }));
        assertEquals(0, spawned(wild, SURFACE, level -> set(level, SURFACE, Blocks.WATER)), "fluid");
        assertEquals(0, spawned(wild, SURFACE, level -> set(level, SURFACE.below(), Blocks.TUFF)), "block below");
        assertEquals(0, spawned(wild, SURFACE, level -> set(level, SURFACE.above(), Blocks.STONE)), "air above");
        // y=61 lies below the grass top at 63, so three blocks are carved to leave only the height
        // rule broken.
        BlockPos low = new BlockPos(0, 61, 0);
        assertEquals(0, spawned(wild, low, level -> {
            set(level, low, Blocks.AIR);
            set(level, low.above(), Blocks.AIR);
            set(level, low.above().above(), Blocks.AIR);
        }), "below y=62");
        // A stone block 20 above the spot cuts it off from the sky.
        assertEquals(0, spawned(wild, SURFACE, level -> set(level, SURFACE.offset(0, 20, 0), Blocks.STONE)), "no sky");
        // Lava placed under the surface, near the spot, lights it.
        assertEquals(0, spawned(wild, SURFACE, level -> set(level, SURFACE.offset(2, -2, 2), Blocks.LAVA)), "light");
    }

    @Test
    void aDarkRavagerSpawnsInADarkDeepslateRoomAndNotWhenARuleBreaks() throws Exception {
        Class<DarkRavagerEntity> dark = DarkRavagerEntity.class;
        assertEquals(1, spawned(dark, CAVE, level -> room(level, CAVE)));
        Config.COMMON.enableDarkRavagerSpawning.set(false);
        try {
            assertEquals(0, spawned(dark, CAVE, level -> room(level, CAVE)), "toggle");
        } finally {
            Config.COMMON.enableDarkRavagerSpawning.set(true);
        }
        assertEquals(0, spawned(dark, CAVE, level -> {
            room(level, CAVE);
            set(level, CAVE, Blocks.WATER);
        }), "fluid");
        // Stone replaces the deepslate floor.
        assertEquals(0, spawned(dark, CAVE, level -> {
            room(level, CAVE);
            set(level, CAVE.below(), Blocks.STONE);
        }), "block below");
        // Stone right above the spot takes away its headroom.
        assertEquals(0, spawned(dark, CAVE, level -> {
            room(level, CAVE);
            set(level, CAVE.above(), Blocks.STONE);
        }), "air above");
        BlockPos high = new BlockPos(0, 10, 0);
        // The room at y=10 gets a deepslate floor, so only its height breaks a rule.
        assertEquals(0, spawned(dark, high, level -> {
            room(level, high);
            set(level, high.below(), Blocks.DEEPSLATE);
        }), "at or above y=0");
        // Lava one block outside the room lights the spot.
        assertEquals(0, spawned(dark, CAVE, level -> {
            room(level, CAVE);
            set(level, CAVE.offset(3, 0, 0), Blocks.LAVA);
        }), "light");
        // Refilling one top corner of the room is enough to stop the spawn.
        assertEquals(0, spawned(dark, CAVE, level -> {
            room(level, CAVE);
            set(level, CAVE.offset(2, 4, 2), Blocks.STONE);
        }), "room");
    }

    @Test
    void theProximityCubeOfEachRavagerGrowsWithTheLevel() throws Exception {
        // The wild ravager stands 150 blocks along x and the dark one 50 blocks along z, in the
        // carved cave.
        Consumer<ServerLevel> wildAt150 = level -> ravagerAt(level, RavagersOfTheWild.WILD_RAVAGER.get(), SURFACE.offset(150, 0, 0));
        Consumer<ServerLevel> darkAt50 = level -> {
            room(level, CAVE);
            ravagerAt(level, RavagersOfTheWild.DARK_RAVAGER.get(), CAVE.offset(0, 0, 50));
        };
        // At level 5 the distances 192 and 56 reach 150 and 50, so nothing spawns. Back at level 3
        // (128 for wild) they fall short and each spawn succeeds.
        setProximityLevel(5);
        try {
            assertEquals(0, spawned(WildRavagerEntity.class, SURFACE, wildAt150));
            assertEquals(0, spawned(DarkRavagerEntity.class, CAVE, darkAt50));
        } finally {
            setProximityLevel(3);
        }
        assertEquals(1, spawned(WildRavagerEntity.class, SURFACE, wildAt150));
        assertEquals(1, spawned(DarkRavagerEntity.class, CAVE, darkAt50));
    }
}
