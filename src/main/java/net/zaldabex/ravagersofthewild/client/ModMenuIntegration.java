/*
 * Lets Mod Menu open ConfigScreen. Each factory call builds a new screen with the given parent and
 * the current RavagersOfTheWild.CONFIG.
 */
package net.zaldabex.ravagersofthewild.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.zaldabex.ravagersofthewild.RavagersOfTheWild;

public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> new ConfigScreen(parent, RavagersOfTheWild.CONFIG);
    }
}
