// Stand-in of Minecraft's client launcher: renders the mod's entities, opens its config screen and clicks it from standard input.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

/**
 * Unlike the game's launcher, which starts the full client, this renders each of the mod's entity
 * types once. It then opens the mod's config screen over an empty Mods screen and turns each 'x y'
 * line of standard input into a left click, printing the screen after each one.
 */
public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws Exception {
        ModContainer mod = ModLoader.load(true);
        Level level = new Level(Holder.direct(new Biome()), pos -> Blocks.AIR.defaultBlockState());
        for (EntityType<?> type : BuiltInRegistries.ENTITY_TYPE.stream()
                .filter(type -> EntityType.getKey(type).getNamespace().equals(mod.getModId())).toList()) {
            Entity entity = type.create(level);
            System.out.println("Rendered " + type + " with texture " + EntityRenderers.render(entity));
        }

        Minecraft minecraft = new Minecraft(480, 270);
        Screen modList = new Screen(Component.literal("Mods")) {
        };
        Screen screen = mod.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(mod, modList);
        minecraft.setScreen(screen);
        print(screen);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        System.out.println("Click with 'x y', one a line.");
        String line;
        while (minecraft.screen == screen && (line = in.readLine()) != null) {
            String[] xy = line.trim().split("\\s+");
            try {
                screen.mouseClicked(Double.parseDouble(xy[0]), Double.parseDouble(xy[1]), 0);
                print(minecraft.screen);
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                System.out.println("Give a click as 'x y'");
            }
        }
    }

    /** Prints the screen's title and each text it draws with its position. */
    private static void print(Screen screen) {
        System.out.println("== Screen: " + (screen == null ? "none" : screen.getTitle().getString()));
        if (screen != null) {
            GuiGraphics graphics = new GuiGraphics();
            screen.render(graphics, 0, 0, 0);
            graphics.texts().forEach(text -> System.out.println(text.x() + "," + text.y() + "  " + text.text()));
        }
    }
}
