/*
 * Drives the mod's client parts on a 480x270 GUI: the renderer texture for each ravager, the
 * config screen from the mod's IConfigScreenFactory, and the slider ConfigScreen. The screen tests
 * render into a fresh GuiGraphics and read back the heights of the drawn strings. They then click
 * at pixel positions and check both the new text and the saved config. Tests that change the
 * shared common config reset it in finally blocks, so later tests see level 3 again with spawning
 * enabled.
 */
package net.zaldabex.ravagersofthewild;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.zaldabex.ravagersofthewild.client.ConfigScreen;
import net.zaldabex.ravagersofthewild.config.Config;
import org.junit.jupiter.api.Test;

/** The client side on a 480x270 GUI, clicked by position as the client launcher does. */
class ClientTest {
    /**
     * setScreen calls init on the screen at 480x270, so every click position below depends on this
     * size.
     */
    private final Minecraft minecraft = new Minecraft(480, 270);
    /**
     * An empty anonymous screen, so assertSame can show that Done, save and cancel hand control
     * back to it.
     */
    private final Screen parent = new Screen(Component.literal("Mods")) { };

    /** The heights at which the screen draws the text. */
    private static List<Integer> heightsOf(Screen screen, String text) {
        GuiGraphics graphics = new GuiGraphics();
        // Renders with the mouse at 0,0; if the screen blurs, text drawn before the blur is
        // dropped from the record.
        screen.render(graphics, 0, 0, 0);
        // Keeps only exact matches and gives their y values in draw order; text that was never
        // drawn gives an empty list.
        return graphics.texts().stream().filter(drawn -> drawn.text().equals(text)).map(GuiGraphics.Text::y).toList();
    }

    @Test
    void eachRendererDrawsItsRavagerWithItsOwnTexture() throws Exception {
        ServerLevel level = Game.server().overworld();
        assertEquals("ravagersofthewild:textures/entity/wild_ravager.png",
                EntityRenderers.render(RavagersOfTheWild.WILD_RAVAGER.get().create(level)).toString());
        assertEquals("ravagersofthewild:textures/entity/dark_ravager.png",
                EntityRenderers.render(RavagersOfTheWild.DARK_RAVAGER.get().create(level)).toString());
    }

    @Test
    void theConfigScreenCyclesTheLevelFlipsAToggleAndDoneGoesBack() throws Exception {
        ModContainer mod = Game.mod();
        Screen screen = mod.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(mod, parent);
        minecraft.setScreen(screen);
        assertEquals(List.of(20), heightsOf(screen, "Ravagers of the Wild Config"));
        assertEquals(List.of(47), heightsOf(screen, "Sets the frequency of ravagers spawning: 1 = very common, 5 = very uncommon"));
        assertEquals(List.of(81), heightsOf(screen, "Proximity Level: 3"));
        // Two check marks, one per spawning toggle, so both toggles start switched on.
        assertEquals(List.of(146, 206), heightsOf(screen, "✓"));
        assertEquals(List.of(236), heightsOf(screen, "Done"));
        try {
            // x=240 is the middle of the GUI and y=85 falls inside the proximity button whose text
            // is at 81, so one click moves the level from 3 to 4.
            screen.mouseClicked(240, 85, 0);
            assertEquals(List.of(81), heightsOf(screen, "Proximity Level: 4"));
            // The wild distance grows by 32 per level (128 at 3, 160 at 4, 192 at 5) and the dark
            // one by 8 (48 at 4, 56 at 5), as the values asserted across these tests show.
            assertEquals(160, Config.getWildRavagerProximityDistance());
            assertEquals(48, Config.getDarkRavagerProximityDistance());
            // y=150 hits the first toggle, whose mark is at 146, turning wild spawning off; the
            // TOML file already holds the new value after this click.
            screen.mouseClicked(240, 150, 0);
            assertEquals(List.of(146), heightsOf(screen, "✗"));
            assertTrue(Files.readString(Path.of("config", "ravagersofthewild-common.toml")).contains("enableWildRavagerSpawning = false"));
        } finally {
            // set alone leaves the cached distances stale, so updateProximityDistances must follow
            // it, as it does in SpawnRulesTest.
            Config.COMMON.proximityLevel.set(3);
            Config.updateProximityDistances();
            Config.COMMON.enableWildRavagerSpawning.set(true);
        }
        // Done, drawn at 236, is clicked only after the finally, so returning to the parent is
        // checked with the config restored.
        screen.mouseClicked(240, 240, 0);
        assertSame(parent, minecraft.screen);
    }

    @Test
    void theSliderScreenSavesTheSizeItPicksAndCancelLeavesTheFile() throws Exception {
        Game.mod();
        Path file = Path.of("config", "ravagersofthewild.json");
        // Deleting the file first shows that constructing the screen writes it.
        Files.deleteIfExists(file);
        ConfigScreen screen = new ConfigScreen(parent, RavagersOfTheWild.CONFIG);
        assertTrue(Files.exists(file));
        minecraft.setScreen(screen);
        assertEquals(List.of(131), heightsOf(screen, "Proximity: 3"));
        // The clicks at 339 and 141 lie 99 pixels to each side of the centre, far enough along the
        // track to give 5 and 1.
        screen.mouseClicked(339, 130, 0);
        assertFalse(heightsOf(screen, "Proximity: 5").isEmpty());
        // The button at y=165 saves: the screen closes and both the file and the shared CONFIG now
        // hold 5.
        screen.mouseClicked(240, 165, 0);
        assertSame(parent, minecraft.screen);
        assertEquals(5, RavagerConfig.load().getProximityCheckSize());
        assertEquals(5, RavagersOfTheWild.CONFIG.getProximityCheckSize());

        ConfigScreen again = new ConfigScreen(parent, RavagersOfTheWild.CONFIG);
        minecraft.setScreen(again);
        again.mouseClicked(141, 130, 0);
        assertFalse(heightsOf(again, "Proximity: 1").isEmpty());
        // The button at y=195 cancels: the screen closes but the file keeps 5, although the slider
        // showed 1.
        again.mouseClicked(240, 195, 0);
        assertSame(parent, minecraft.screen);
        assertEquals(5, RavagerConfig.load().getProximityCheckSize());

        // A stored 9 reads as 5 and a 0 as 1, so values are clamped to 1-5, while JSON that does
        // not parse reads as the default 3.
        Files.writeString(file, "{\"proximityCheckSize\": 9}");
        assertEquals(5, RavagerConfig.load().getProximityCheckSize());
        Files.writeString(file, "{\"proximityCheckSize\": 0}");
        assertEquals(1, RavagerConfig.load().getProximityCheckSize());
        Files.writeString(file, "{\"proximityCheckSize\": 4,");
        assertEquals(3, RavagerConfig.load().getProximityCheckSize());
    }
}
