// Stand-in of NeoForge's ModConfig: a config spec bound to its file under config/.
package net.neoforged.fml.config;

import java.io.IOException;
import java.nio.file.Path;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModConfig {
    public enum Type {
        COMMON
    }

    private final ModConfigSpec spec;
    private final String fileName;
    private final ModContainer container;
    private boolean loaded;

    public ModConfig(ModConfigSpec spec, String fileName, ModContainer container) {
        this.spec = spec;
        this.fileName = fileName;
        this.container = container;
    }

    public ModConfigSpec getSpec() {
        return spec;
    }

    /** Reads config/FILE into the spec and fires Loading the first time, Reloading after. */
    public void load() throws IOException {
        spec.load(Path.of("config", fileName));
        container.getEventBus().post(loaded ? new ModConfigEvent.Reloading(this) : new ModConfigEvent.Loading(this));
        loaded = true;
    }
}
