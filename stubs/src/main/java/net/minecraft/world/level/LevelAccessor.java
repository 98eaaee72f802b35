// Stand-in of Minecraft's LevelAccessor: what spawn rules read of a level.
package net.minecraft.world.level;

import java.util.List;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/**
 * Minecraft's LevelAccessor inherits these, among many more, from its parent interfaces.
 */
public interface LevelAccessor {
    BlockState getBlockState(BlockPos pos);

    boolean canSeeSky(BlockPos pos);

    int getLightEmission(BlockPos pos);

    int getRawBrightness(BlockPos pos, int skyDarken);

    <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area, Predicate<? super T> filter);
}
