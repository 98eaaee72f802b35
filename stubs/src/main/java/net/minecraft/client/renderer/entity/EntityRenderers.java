// Stand-in of Minecraft's EntityRenderers: the renderer provider of each entity type.
package net.minecraft.client.renderer.entity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public final class EntityRenderers {
    private static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new HashMap<>();

    private EntityRenderers() {
    }

    public static <T extends Entity> void register(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
        PROVIDERS.put(type, provider);
    }

    /** Makes the entity's renderer from its type's provider and draws it; returns the texture drawn. */
    @SuppressWarnings("unchecked")
    public static ResourceLocation render(Entity entity) throws IOException {
        EntityRendererProvider<Entity> provider = (EntityRendererProvider<Entity>) PROVIDERS.get(entity.getType());
        if (provider == null) {
            throw new IllegalStateException("No renderer registered for " + entity.getType());
        }
        return provider.create(new EntityRendererProvider.Context()).render(entity);
    }
}
