package net.zaldabex.ravagersofthewild.client;

import net.minecraft.client.renderer.entity.state.RavagerRenderState;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * A custom render state for our extended Ravager entity.
 */
@OnlyIn(Dist.CLIENT)
public class CustomRavagerRenderState extends RavagerRenderState {
}
