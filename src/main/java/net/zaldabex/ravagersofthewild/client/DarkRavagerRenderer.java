/*
 * Renders the dark ravager with the vanilla ravager model and animations, swapping in only this
 * mod's dark texture.
 */
package net.zaldabex.ravagersofthewild.client;

import net.zaldabex.ravagersofthewild.RavagersOfTheWild;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.RavagerRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Ravager;

public class DarkRavagerRenderer extends RavagerRenderer {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath(RavagersOfTheWild.MOD_ID, "textures/entity/dark_ravager.png");

    public DarkRavagerRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation getTextureLocation(Ravager entity) {
        // Returns the same texture for every entity, whatever its state.
        return TEXTURE;
    }
}
