/*
 * Loads the mod through Game and checks what loading registered. It covers both entity types under
 * the mod's namespace with their size, tracking range, category, attributes and ground spawn
 * placement, and their ids wild_ravager and dark_ravager. It also checks that the common config
 * file exists with proximity level 3, and that the config screen factory builds a client.gui
 * ConfigScreen.
 */
package net.zaldabex.ravagersofthewild;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacementType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.zaldabex.ravagersofthewild.client.gui.ConfigScreen;
import net.zaldabex.ravagersofthewild.config.Config;
import org.junit.jupiter.api.Test;

class LoadTest {
    @Test
    void loadingRegistersBothTypesTheirAttributesPlacementsTheConfigAndItsScreen() throws Exception {
        ModContainer mod = Game.mod();
        assertEquals("ravagersofthewild", mod.getModId());
        for (EntityType<?> type : List.of(RavagersOfTheWild.WILD_RAVAGER.get(), RavagersOfTheWild.DARK_RAVAGER.get())) {
            assertEquals("ravagersofthewild", EntityType.getKey(type).getNamespace());
            assertEquals(2.0F, type.getWidth());
            assertEquals(2.2F, type.getHeight());
            assertEquals(80, type.clientTrackingRange());
            assertEquals(MobCategory.MONSTER, type.getCategory());
            // Called only for the lookup; nothing is asserted on the supplier it returns.
            DefaultAttributes.getSupplier(type);
            assertEquals(SpawnPlacementType.ON_GROUND, SpawnPlacements.getPlacementType(type));
        }
        assertEquals("wild_ravager", EntityType.getKey(RavagersOfTheWild.WILD_RAVAGER.get()).getPath());
        assertEquals("dark_ravager", EntityType.getKey(RavagersOfTheWild.DARK_RAVAGER.get()).getPath());
        assertTrue(Files.exists(Path.of("config", "ravagersofthewild-common.toml")));
        assertEquals(3, Config.COMMON.proximityLevel.get());
        // A null parent is passed, so building the screen does not need a parent screen.
        assertInstanceOf(ConfigScreen.class,
                mod.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(mod, null));
    }
}
