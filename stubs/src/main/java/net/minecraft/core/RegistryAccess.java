// Stand-in of Minecraft's RegistryAccess: the registries a server holds.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.resources.ResourceKey;

/**
 * Registries are added one by one here; the game's RegistryAccess has no add.
 */
public class RegistryAccess {
    private final Map<ResourceKey<?>, Registry<?>> registries = new HashMap<>();

    public <E> void add(ResourceKey<Registry<E>> key, Registry<E> registry) {
        registries.put(key, registry);
    }

    @SuppressWarnings("unchecked")
    public <E> Optional<Registry<E>> registry(ResourceKey<Registry<E>> key) {
        return Optional.ofNullable((Registry<E>) registries.get(key));
    }
}
