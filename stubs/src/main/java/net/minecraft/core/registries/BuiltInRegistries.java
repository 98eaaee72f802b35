// Stand-in of Minecraft's BuiltInRegistries: the game-wide entity type registry.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;

/**
 * Holds only entity types, where the game's BuiltInRegistries also holds blocks, items and more.
 */
public final class BuiltInRegistries {
    public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>();

    private BuiltInRegistries() {
    }

    @SuppressWarnings("unchecked")
    public static <T> Registry<T> get(ResourceKey<? extends Registry<T>> key) {
        if (!key.equals(Registries.ENTITY_TYPE)) {
            throw new IllegalArgumentException("No built-in registry " + key.location());
        }
        return (Registry<T>) ENTITY_TYPE;
    }
}
