// Stand-in of Minecraft's Entity: a thing in a level with a type, a position and a box.
package net.minecraft.world.entity;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Entity {
    protected final RandomSource random = RandomSource.create();
    private final EntityType<?> type;
    private final Level level;
    private double x, y, z;
    private float bbWidth;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.bbWidth = type.getWidth();
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public RandomSource getRandom() {
        return random;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public double distanceToSqr(Entity other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public float getScale() {
        return 1.0F;
    }

    /** Sizes the box as the type's width times the scale. */
    public void refreshDimensions() {
        bbWidth = type.getWidth() * getScale();
    }

    public float getBbWidth() {
        return bbWidth;
    }

    public ItemEntity spawnAtLocation(ItemStack stack) {
        // An empty stack still spawns an item here, where the game returns null for it.
        ItemEntity item = new ItemEntity(level, x, y, z, stack);
        level.addFreshEntity(item);
        return item;
    }

    /**
     * Does nothing here, where the game moves the entity and updates its state each tick.
     */
    public void tick() {
    }
}
