/*
 * Client-side setup that registers renderers for the two entity types declared in
 * RavagersOfTheWild. It then registers two model layers, both defined by class_571::method_32035,
 * and logs when it is done.
 */
package net.zaldabex.ravagersofthewild;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.zaldabex.ravagersofthewild.client.DarkRavagerRenderer;
import net.zaldabex.ravagersofthewild.client.WildRavagerRenderer;
import net.minecraft.class_2960;
import net.minecraft.class_5601;
import net.minecraft.class_571;

public class RavagersOfTheWildClient implements ClientModInitializer {
    /**
     * Each id is built from the "ravagersofthewild" string and the entity name, with the layer
     * name "main". It is public so other client code can refer to the layer registered below.
     */
    public static final class_5601 WILD_RAVAGER_LAYER = new class_5601(
        class_2960.method_43902("ravagersofthewild", "wild_ravager"), "main");
    public static final class_5601 DARK_RAVAGER_LAYER = new class_5601(
        class_2960.method_43902("ravagersofthewild", "dark_ravager"), "main");

    @Override
    public void onInitializeClient() {
        // Register entity renderers
        EntityRendererRegistry.register(RavagersOfTheWild.WILD_RAVAGER, WildRavagerRenderer::new);
        EntityRendererRegistry.register(RavagersOfTheWild.DARK_RAVAGER, DarkRavagerRenderer::new);
        
        // Register model layers using the built-in Ravager model layer
        EntityModelLayerRegistry.registerModelLayer(WILD_RAVAGER_LAYER, class_571::method_32035);
        // Both layers share the same definition supplier, so the two entities get identical
        // geometry and only the layer id differs.
        EntityModelLayerRegistry.registerModelLayer(DARK_RAVAGER_LAYER, class_571::method_32035);
        
        RavagersOfTheWild.LOGGER.info("Registered Wild Ravager and Dark Ravager renderers with built-in Ravager model");
    }
}
