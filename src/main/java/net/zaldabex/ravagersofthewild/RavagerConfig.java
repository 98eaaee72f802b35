/*
 * Holds the single setting proximityCheckSize, stores it as pretty-printed JSON in
 * config/ravagersofthewild.json, and maps it to two proximity distances. load() reads the file, or
 * writes the defaults when the file is absent, and then clamps the value to 1 to 5.
 * setProximityCheckSize clamps in the same way. Read and write errors are logged and never thrown.
 */
package net.zaldabex.ravagersofthewild;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RavagerConfig {
    private static final Logger LOGGER = LoggerFactory.getLogger(RavagerConfig.class);
    private static final File CONFIG_FILE = new File("config/ravagersofthewild.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    
    /**
     * Gson skips static fields by default, so this is the only key written. A file without the key
     * keeps 3, because Gson builds the object through the no-arg constructor.
     */
    private int proximityCheckSize = 3;
    
    public RavagerConfig() {
        // Default constructor
    }
    
    public static RavagerConfig load() {
        RavagerConfig config = new RavagerConfig();
        
        if (CONFIG_FILE.exists()) {
            try (FileReader reader = new FileReader(CONFIG_FILE)) {
                RavagerConfig loaded = GSON.fromJson(reader, RavagerConfig.class);
                // An empty file yields null; keep the defaults in that case
                if (loaded != null) {
                    config = loaded;
                }
            } catch (IOException | JsonParseException e) {
                LOGGER.error("Failed to load configuration file", e);
            }
        } else {
            // Create default config file
            config.save();
        }
        
        // Ensure proximity check size is within valid range (1-5)
        config.proximityCheckSize = clamp(config.proximityCheckSize, 1, 5);
        
        // The returned value has passed the clamp, so a file holding 9 gives 5 and one holding 0
        // gives 1.
        return config;
    }
    
    public void save() {
        try {
            if (!CONFIG_FILE.getParentFile().exists()) {
                CONFIG_FILE.getParentFile().mkdirs();
            }
            
            // FileWriter truncates the existing file, so the whole file is replaced by the current
            // object.
            try (FileWriter writer = new FileWriter(CONFIG_FILE)) {
                GSON.toJson(this, writer);
            }
        } catch (IOException e) {
            LOGGER.error("Failed to save configuration file", e);
        }
    }
    
    /**
     * For example, clamp(7, 1, 5) takes min(5, 7) = 5, then max(1, 5) = 5.
     */
    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
    
    /**
     * Follows 32 * size + 32, so size 3 gives 128. The default branch matches size 3.
     */
    public double getWildRavagerProximityDistance() {
        // Distance grows with the proximity check size (1 -> 64, 5 -> 192)
        switch (proximityCheckSize) {
            case 1: return 64.0;
            case 2: return 96.0;
            case 3: return 128.0;
            case 4: return 160.0;
            case 5: return 192.0;
            default: return 128.0;
        }
    }
    
    /**
     * Follows 8 * size + 16, so size 4 gives 48. The default branch matches size 3.
     */
    public double getDarkRavagerProximityDistance() {
        // Distance grows with the proximity check size (1 -> 24, 5 -> 56)
        switch (proximityCheckSize) {
            case 1: return 24.0;
            case 2: return 32.0;
            case 3: return 40.0;
            case 4: return 48.0;
            case 5: return 56.0;
            default: return 40.0;
        }
    }
    
    public int getProximityCheckSize() {
        return proximityCheckSize;
    }
    
    public void setProximityCheckSize(int proximityCheckSize) {
        this.proximityCheckSize = clamp(proximityCheckSize, 1, 5);
    }
}
