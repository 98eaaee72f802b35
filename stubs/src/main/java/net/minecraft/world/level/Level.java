// Stand-in of Minecraft's Level: blocks over a terrain, entities, one biome, sky and light.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class Level implements LevelAccessor {
    public static final int MAX_BUILD_HEIGHT = 320;

    public final RandomSource random = RandomSource.create();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final Holder<Biome> biome;
    private final Function<BlockPos, BlockState> terrain;

    public Level(Holder<Biome> biome, Function<BlockPos, BlockState> terrain) {
        this.biome = biome;
        this.terrain = terrain;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state != null ? state : terrain.apply(pos);
    }

    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // Flags are ignored and no neighbour updates or light changes follow, unlike Minecraft.
        blocks.put(pos, state);
        return true;
    }

    /** Adds the entity and logs it. */
    public boolean addFreshEntity(Entity entity) {
        entities.add(entity);
        // Minecraft does not print on each added entity.
        System.out.printf("Level: added %s at %.1f, %.1f, %.1f%n", entity.getType(), entity.getX(), entity.getY(), entity.getZ());
        return true;
    }

    @Override
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && area.contains(entity.getX(), entity.getY(), entity.getZ()) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public Holder<Biome> getBiome(BlockPos pos) {
        // The same biome for every position, unlike Minecraft.
        return biome;
    }

    /** True when every block above the position, up to the build limit, is air. */
    @Override
    public boolean canSeeSky(BlockPos pos) {
        for (int y = pos.getY() + 1; y < MAX_BUILD_HEIGHT; y++) {
            if (!getBlockState(new BlockPos(pos.getX(), y, pos.getZ())).isAir()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int getLightEmission(BlockPos pos) {
        return getBlockState(pos).getLightEmission();
    }

    /** Sky light where the sky is seen, or block light falling off by one a block from each placed emitter. */
    @Override
    public int getRawBrightness(BlockPos pos, int skyDarken) {
        int light = canSeeSky(pos) ? 15 - skyDarken : 0;
        for (Map.Entry<BlockPos, BlockState> block : blocks.entrySet()) {
            BlockPos at = block.getKey();
            // Only placed blocks emit and nothing blocks this light, unlike Minecraft's light
            // engine.
            int distance = Math.abs(at.getX() - pos.getX()) + Math.abs(at.getY() - pos.getY()) + Math.abs(at.getZ() - pos.getZ());
            light = Math.max(light, block.getValue().getLightEmission() - distance);
        }
        return light;
    }
}
