// Stand-in of Minecraft's BlockState: a block placed in a level.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.FluidState;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public boolean is(Block other) {
        return block == other;
    }

    /**
     * Only AIR counts here, whereas Minecraft also counts cave air and void air.
     */
    public boolean isAir() {
        return block == Blocks.AIR;
    }

    public boolean isEmpty() {
        return isAir();
    }

    public FluidState getFluidState() {
        return new FluidState(!block.isLiquid());
    }

    public int getLightEmission() {
        return block.getLightEmission();
    }
}
