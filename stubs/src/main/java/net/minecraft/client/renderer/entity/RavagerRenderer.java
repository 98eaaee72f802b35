// Stand-in of Minecraft's RavagerRenderer: the vanilla ravager's renderer and texture.
package net.minecraft.client.renderer.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Ravager;

/**
 * Draws no model, unlike the game's renderer; only the texture is looked up.
 */
public class RavagerRenderer extends EntityRenderer<Ravager> {
    private static final ResourceLocation TEXTURE = ResourceLocation.withDefaultNamespace("textures/entity/illager/ravager.png");

    public RavagerRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation getTextureLocation(Ravager entity) {
        return TEXTURE;
    }
}
