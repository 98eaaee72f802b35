// Stand-in of Minecraft's Blocks: the blocks the spawn rules and the flat level use.
package net.minecraft.world.level.block;

public final class Blocks {
    public static final Block AIR = new Block(0, false);
    public static final Block GRASS_BLOCK = new Block(0, false);
    public static final Block DIRT = new Block(0, false);
    public static final Block STONE = new Block(0, false);
    public static final Block SAND = new Block(0, false);
    public static final Block GRAVEL = new Block(0, false);
    public static final Block SNOW_BLOCK = new Block(0, false);
    public static final Block DEEPSLATE = new Block(0, false);
    public static final Block TUFF = new Block(0, false);
    public static final Block WATER = new Block(0, true);
    public static final Block LAVA = new Block(15, true);

    private Blocks() {
    }
}
