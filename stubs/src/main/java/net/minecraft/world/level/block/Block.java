// Stand-in of Minecraft's Block: a kind of block, its light and whether it is a liquid.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final int lightEmission;
    private final boolean liquid;
    private final BlockState defaultState = new BlockState(this);

    public Block(int lightEmission, boolean liquid) {
        this.lightEmission = lightEmission;
        this.liquid = liquid;
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    public int getLightEmission() {
        return lightEmission;
    }

    public boolean isLiquid() {
        return liquid;
    }
}
