/*
 * Screen that edits proximityCheckSize with a five-step slider and Save and Cancel buttons. The
 * screen's own proximityCheckSize field is the working value. It is seeded from
 * RavagerConfig.load() and changed by the slider. On Save it is written to disk and published as
 * RavagersOfTheWild.CONFIG before the parent screen returns. Cancel and closing go back to the
 * parent without saving.
 */
package net.zaldabex.ravagersofthewild.client;

import net.zaldabex.ravagersofthewild.RavagerConfig;
import net.zaldabex.ravagersofthewild.RavagersOfTheWild;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ConfigScreen extends Screen {
    private final Screen parent;
    private final RavagerConfig config;
    private AbstractSliderButton proximitySlider;
    /**
     * Working copy moved by the slider. Nothing reaches the file or the global config until Save
     * is pressed.
     */
    private int proximityCheckSize;
    
    public ConfigScreen(Screen parent, RavagerConfig config) {
        super(Component.literal("Ravagers of The Wild Config"));
        this.parent = parent;
        this.config = config;
        // Seeded from what load() reads from the config file at construction time.
        this.proximityCheckSize = RavagerConfig.load().getProximityCheckSize();
    }
    
    /**
     * All widgets are placed relative to the screen centre. The slider starts at (size - 1) / 4,
     * so size 3 puts the knob at 0.5.
     */
    @Override
    protected void init() {
        // Create proximity check size slider
        this.proximitySlider = new AbstractSliderButton(
            this.width / 2 - 100,
            this.height / 2 - 10,
            200, 20,
            Component.literal("Proximity: " + proximityCheckSize),
            (proximityCheckSize - 1) / 4.0 // Convert 1-5 to 0-1 range
        ) {
            // Reads the screen's field, so the label always shows the current step.
            @Override
            protected void updateMessage() {
                this.setMessage(Component.literal("Proximity: " + proximityCheckSize));
            }
            
            // The knob moves freely but the value snaps to five steps. For example, position 0.6
            // gives round(2.4) + 1 = 3.
            @Override
            protected void applyValue() {
                // Convert 0-1 range to 1-5 range and round to nearest integer
                proximityCheckSize = (int) Math.round(this.value * 4.0) + 1;
                this.setMessage(Component.literal("Proximity: " + proximityCheckSize));
            }
        };
        
        this.addRenderableWidget(proximitySlider);
        
        // Save button
        this.addRenderableWidget(Button.builder(Component.literal("Save"), button -> {
            // Reloads from disk, sets the clamped value, saves, and only then replaces the global
            // reference. If anything throws, the error is logged and the screen stays open.
            try {
                // Apply the new configuration
                RavagerConfig newConfig = RavagerConfig.load();
                newConfig.setProximityCheckSize(proximityCheckSize);
                newConfig.save();
                
                // Update the global config reference
                RavagersOfTheWild.CONFIG = newConfig;
                
                // Close the screen
                this.minecraft.setScreen(parent);
            } catch (Exception e) {
                RavagersOfTheWild.LOGGER.error("Failed to save configuration", e);
            }
        }).bounds(this.width / 2 - 50, this.height / 2 + 20, 100, 20).build());
        
        // Cancel button
        this.addRenderableWidget(Button.builder(Component.literal("Cancel"), button -> {
            this.minecraft.setScreen(parent);
        }).bounds(this.width / 2 - 50, this.height / 2 + 50, 100, 20).build());
    }
    
    @Override
    public void render(GuiGraphics context, int mouseX, int mouseY, float delta) {
        // Draws the background and the widgets first, so they don't cover the text below
        super.render(context, mouseX, mouseY, delta);
        
        // Draw title
        context.drawCenteredString(this.font, this.title, this.width / 2, 20, 0xFFFFFF);
        
        // Draw description
        context.drawCenteredString(this.font, 
            Component.literal("Set the frequency of ravagers spawning: 1 = very common, 5 = very uncommon"),
            this.width / 2, this.height / 2 - 30, 0xFFFFFF);
    }
    
    @Override
    public void onClose() {
        // Returns to the screen that opened this one, without saving.
        this.minecraft.setScreen(parent);
    }
}
