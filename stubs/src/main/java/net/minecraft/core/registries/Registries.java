// Stand-in of Minecraft's Registries: the keys of the registries the mod uses.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.biome.Biome;

/**
 * Only two keys here; the game's Registries has one for each registry.
 */
public final class Registries {
    public static final ResourceKey<Registry<EntityType<?>>> ENTITY_TYPE =
            new ResourceKey<>(ResourceLocation.withDefaultNamespace("entity_type"));
    public static final ResourceKey<Registry<Biome>> BIOME =
            new ResourceKey<>(ResourceLocation.withDefaultNamespace("worldgen/biome"));

    private Registries() {
    }
}
