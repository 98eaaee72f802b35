// Stand-in of Minecraft's EntityRenderer: drawing an entity loads the texture it names from the resources.
package net.minecraft.client.renderer.entity;

import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected EntityRenderer(EntityRendererProvider.Context context) {
    }

    public abstract ResourceLocation getTextureLocation(T entity);

    /** Returns the texture drawn; fails when it is missing or no image. */
    public ResourceLocation render(T entity) throws IOException {
        ResourceLocation texture = getTextureLocation(entity);
        String path = "assets/" + texture.getNamespace() + "/" + texture.getPath();
        try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(path)) {
            if (in == null || ImageIO.read(in) == null) {
                throw new IOException("Missing texture " + texture);
            }
        }
        return texture;
    }
}
