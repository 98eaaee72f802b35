// Stand-in of Minecraft's MobSpawnSettings: the spawners of a biome by category.
package net.minecraft.world.level.biome;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import net.minecraft.util.random.WeightedRandomList;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

public class MobSpawnSettings {
    private final Map<MobCategory, List<SpawnerData>> spawners = new EnumMap<>(MobCategory.class);

    public WeightedRandomList<SpawnerData> getMobs(MobCategory category) {
        return new WeightedRandomList<>(spawners.getOrDefault(category, List.of()));
    }

    /**
     * Unlike Minecraft, where a biome's spawn settings are fixed once built and spawners are added
     * through MobSpawnSettings.Builder, this stub lets spawners be added to the settings directly.
     */
    public void addSpawn(MobCategory category, SpawnerData data) {
        spawners.computeIfAbsent(category, key -> new ArrayList<>()).add(data);
    }

    public static class SpawnerData {
        public final EntityType<?> type;
        public final int minCount;
        public final int maxCount;
        private final int weight;

        public SpawnerData(EntityType<?> type, int weight, int minCount, int maxCount) {
            this.type = type;
            this.weight = weight;
            this.minCount = minCount;
            this.maxCount = maxCount;
        }

        public int getWeight() {
            return weight;
        }
    }
}
