// Stand-in of Minecraft's EntityType: how to make an entity, its category and size; a few vanilla types.
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Ravager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

/**
 * Unlike Minecraft, ARROW, ITEM and EXPERIENCE_ORB have no factory here, so create gives null for
 * them where Minecraft builds the entity. ZOMBIE builds a plain Monster. No type sets a tracking
 * range, so each reports 5 where Minecraft gives these types their own ranges.
 */
public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = vanilla("player", Builder.of(null, MobCategory.MISC).sized(0.6F, 1.8F));
    public static final EntityType<Ravager> RAVAGER = vanilla("ravager", Builder.of(Ravager::new, MobCategory.MONSTER).sized(1.95F, 2.2F));
    public static final EntityType<Monster> ZOMBIE = vanilla("zombie", Builder.of(Monster::new, MobCategory.MONSTER).sized(0.6F, 1.95F));
    public static final EntityType<Projectile> ARROW = vanilla("arrow", Builder.of(null, MobCategory.MISC).sized(0.5F, 0.5F));
    public static final EntityType<Entity> ITEM = vanilla("item", Builder.of(null, MobCategory.MISC).sized(0.25F, 0.25F));
    public static final EntityType<Entity> EXPERIENCE_ORB = vanilla("experience_orb", Builder.of(null, MobCategory.MISC).sized(0.5F, 0.5F));

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float width, height;
    private final int trackingRange;

    private EntityType(Builder<T> builder) {
        this.factory = builder.factory;
        this.category = builder.category;
        this.width = builder.width;
        this.height = builder.height;
        this.trackingRange = builder.trackingRange;
    }

    private static <T extends Entity> EntityType<T> vanilla(String name, Builder<?> builder) {
        @SuppressWarnings("unchecked")
        EntityType<T> type = (EntityType<T>) builder.build(name);
        return BuiltInRegistries.ENTITY_TYPE.register(ResourceLocation.withDefaultNamespace(name), type);
    }

    public static ResourceLocation getKey(EntityType<?> type) {
        return BuiltInRegistries.ENTITY_TYPE.getKey(type);
    }

    /** Returns null for a type that is not made this way. */
    public T create(Level level) {
        return factory == null ? null : factory.create(this, level);
    }

    public MobCategory getCategory() {
        return category;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public int clientTrackingRange() {
        return trackingRange;
    }

    @Override
    public String toString() {
        return String.valueOf(getKey(this));
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F, height = 1.8F;
        private int trackingRange = 5;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public Builder<T> sized(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder<T> setTrackingRange(int range) {
            this.trackingRange = range;
            return this;
        }

        /** The id names the type in errors only; the registry gives it its key. */
        public EntityType<T> build(String id) {
            return new EntityType<>(this);
        }
    }
}
