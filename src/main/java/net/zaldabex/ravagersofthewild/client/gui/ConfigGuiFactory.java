/*
 * Registered as the mod's config screen extension point; it opens a ConfigScreen that returns to
 * the calling screen when closed.
 */
package net.zaldabex.ravagersofthewild.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

public class ConfigGuiFactory implements IConfigScreenFactory {
    @Override
    public Screen createScreen(ModContainer modContainer, Screen parent) {
        return new ConfigScreen(parent);
    }
}
