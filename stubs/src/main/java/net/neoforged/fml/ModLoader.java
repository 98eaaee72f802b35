// Stand-in of NeoForge's mod loader: finds the mod by its neoforge.mods.toml and @Mod class, builds it and fires the mod-bus events.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.core.registries.Registries;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    private static final List<ModContainer> MODS = new ArrayList<>();

    private ModLoader() {
    }

    public static List<ModContainer> getMods() {
        return MODS;
    }

    /** Constructs the mod with its container active, then fires registry, attributes, spawn placements, configs and setup. */
    public static ModContainer load(boolean client) throws Exception {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        URL metadata = loader.getResource("META-INF/neoforge.mods.toml");
        if (metadata == null) {
            throw new IllegalStateException("No META-INF/neoforge.mods.toml on the class path");
        }
        Config toml;
        try (Reader reader = new InputStreamReader(metadata.openStream(), StandardCharsets.UTF_8)) {
            toml = new TomlParser().parse(reader);
        }
        List<Config> mods = toml.get("mods");
        // Only the first [[mods]] entry is used, while NeoForge loads every mod the file declares.
        String modId = mods.get(0).get("modId");
        Path root = Path.of(metadata.toURI()).getParent().getParent();
        Class<?> modClass = findModClass(root, modId, loader);

        ModContainer container = new ModContainer(modId, BusBuilder.builder().build(), root);
        ModLoadingContext.get().setActiveContainer(container);
        // Only a public no-argument constructor is called; NeoForge can also pass the mod's event
        // bus, container and Dist to the constructor.
        modClass.getConstructor().newInstance();
        IEventBus bus = container.getEventBus();
        // Only the entity type registry gets a RegisterEvent, while NeoForge fires one for each
        // registry, so a deferred register for another registry never binds here.
        bus.post(new RegisterEvent(Registries.ENTITY_TYPE));
        bus.post(new EntityAttributeCreationEvent());
        bus.post(new RegisterSpawnPlacementsEvent());
        for (ModConfig config : container.getConfigs()) {
            config.load();
        }
        bus.post(new FMLCommonSetupEvent()).runEnqueuedWork();
        if (client) {
            bus.post(new FMLClientSetupEvent()).runEnqueuedWork();
        }
        MODS.add(container);
        return container;
    }

    private static Class<?> findModClass(Path root, String modId, ClassLoader loader) throws IOException, ClassNotFoundException {
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
                Class<?> type = Class.forName(name, false, loader);
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId)) {
                    return type;
                }
            }
        }
        throw new IllegalStateException("No class annotated @Mod(\"" + modId + "\") under " + root);
    }
}
