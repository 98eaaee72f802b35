/*
 * Builds the mod's common configuration spec, which holds a proximity level and two spawn toggles,
 * and caches per-type minimum spacing distances derived from that level. The static block creates
 * the spec and its value holder together. onConfigLoad recomputes the cached distances whenever an
 * event for this spec arrives. Spawn checks read those cached distances through getters, while the
 * toggles are read live from the config values. Until a load event runs, the caches hold the
 * level-3 distances.
 */
package net.zaldabex.ravagersofthewild.config;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class Config {
    public static final ModConfigSpec COMMON_SPEC;
    public static final CommonConfig COMMON;

    static {
        // configure builds the CommonConfig against the builder and returns it paired with the
        // finished spec, so both static fields come from a single build.
        final Pair<CommonConfig, ModConfigSpec> specPair = new ModConfigSpec.Builder()
                .configure(CommonConfig::new);
        COMMON_SPEC = specPair.getRight();
        COMMON = specPair.getLeft();
    }

    public static class CommonConfig {
        public final ModConfigSpec.IntValue proximityLevel;
        public final ModConfigSpec.BooleanValue enableWildRavagerSpawning;
        public final ModConfigSpec.BooleanValue enableDarkRavagerSpawning;

        CommonConfig(final ModConfigSpec.Builder builder) {
            // Values defined between this push and the pop at the end of the constructor sit
            // inside the general section.
            builder.comment("General settings for Ravagers of the Wild mod").push("general");
            // defineInRange keeps the level within 1 to 5, with 3 as the default.
            this.proximityLevel = builder.comment(
                            "Proximity level for ravager spawning (1-5). Determines the minimum distance between ravagers.",
                            "Wild Ravager: 1=64, 2=96, 3=128, 4=160, 5=192 blocks",
                            "Dark Ravager: 1=24, 2=32, 3=40, 4=48, 5=56 blocks",
                            "Default: 3")
                    .defineInRange("proximityLevel", 3, 1, 5);
            this.enableWildRavagerSpawning = builder
                    .comment("Enable or disable spawning of Wild Ravagers. Default: true")
                    .define("enableWildRavagerSpawning", true);
            this.enableDarkRavagerSpawning = builder
                    .comment("Enable or disable spawning of Dark Ravagers. Default: true")
                    .define("enableDarkRavagerSpawning", true);
            builder.pop();
        }
    }

    @SubscribeEvent
    public static void onConfigLoad(final ModConfigEvent event) {
        // Events for any other config spec are ignored, so the identity check limits recomputation
        // to this spec.
        if (event.getConfig().getSpec() == COMMON_SPEC) {
            updateProximityDistances();
        }
    }

    /**
     * Maps the level to two distances; for example, level 4 gives 160 for wild ravagers and 48 for
     * dark ravagers.
     */
    public static void updateProximityDistances() {
        int level = COMMON.proximityLevel.get();
        
        // Wild Ravager distances
        wildRavagerProximityDistance = switch (level) {
            case 1 -> 64;  // Very close spawning
            case 2 -> 96;  // Close spawning
            case 3 -> 128; // Default
            case 4 -> 160; // Far spawning
            case 5 -> 192; // Very far spawning
            // Fallback equal to level 3, used for any value outside 1 to 5.
            default -> 128;
        };
        
        // Dark Ravager distances
        darkRavagerProximityDistance = switch (level) {
            case 1 -> 24;  // Very close spawning
            case 2 -> 32;  // Close spawning
            case 3 -> 40;  // Default
            case 4 -> 48;  // Far spawning
            case 5 -> 56;  // Very far spawning
            default -> 40;
        };
    }

    /**
     * Cached results of updateProximityDistances, preset to the level-3 values so the getters
     * return usable distances before the first load event.
     */
    private static int wildRavagerProximityDistance = 128;
    private static int darkRavagerProximityDistance = 40;

    public static int getWildRavagerProximityDistance() {
        return wildRavagerProximityDistance;
    }

    public static int getDarkRavagerProximityDistance() {
        return darkRavagerProximityDistance;
    }

    /**
     * Read on each call, unlike the distances, so a changed toggle takes effect without any
     * recalculation.
     */
    public static boolean isWildRavagerSpawningEnabled() {
        return COMMON.enableWildRavagerSpawning.get();
    }

    public static boolean isDarkRavagerSpawningEnabled() {
        return COMMON.enableDarkRavagerSpawning.get();
    }
}
