package net.zaldabex.ravagersofthewild.client;

import net.zaldabex.ravagersofthewild.RavagerConfig;
import net.zaldabex.ravagersofthewild.RavagersOfTheWild;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Edits only the proximity check size through one slider, with Save and Cancel buttons below it.
 */
public class ConfigScreen extends class_437 {
    private final class_437 parent;
    private final RavagerConfig config;
    private class_357 proximitySlider;
    private int proximityCheckSize;
    
    public ConfigScreen(class_437 parent, RavagerConfig config) {
        super(class_2561.method_43470("Ravagers of The Wild Config"));
        this.parent = parent;
        this.config = config;
        // The starting value is read from disk and clamped to 1-5 by load(). If the file is
        // missing, opening the screen creates it.
        this.proximityCheckSize = RavagerConfig.load().getProximityCheckSize();
    }
    
    /**
     * Initial slider position: 1 gives 0.0, 3 gives 0.5, 5 gives 1.0.
     */
    @Override
    protected void method_25426() {
        // Create proximity check size slider
        this.proximitySlider = new class_357(
            this.field_22789 / 2 - 100,
            this.field_22790 / 2 - 10,
            200, 20,
            class_2561.method_43470("Proximity: " + proximityCheckSize),
            (proximityCheckSize - 1) / 4.0 // Convert 1-5 to 0-1 range
        ) {
            @Override
            protected void method_25346() {
                this.method_25355(class_2561.method_43470("Proximity: " + proximityCheckSize));
            }
            
            // Worked values: 0.25 gives 2, 0.5 gives 3, and 0.6 gives round(2.4) + 1 = 3.
            @Override
            protected void method_25344() {
                // Convert 0-1 range to 1-5 range and round to nearest integer
                proximityCheckSize = (int) Math.round(this.field_22753 * 4.0) + 1;
                this.method_25355(class_2561.method_43470("Proximity: " + proximityCheckSize));
            }
        };
        
        this.method_37063(proximitySlider);
        
        // Save button
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Save"), button -> {
            // Reloads the file and replaces only the size, which setProximityCheckSize clamps
            // again.
            try {
                // Apply the new configuration
                RavagerConfig newConfig = RavagerConfig.load();
                newConfig.setProximityCheckSize(proximityCheckSize);
                // save() logs its own I/O errors without throwing. The global reference is
                // therefore replaced and the screen closed even if the write failed.
                newConfig.save();
                
                // Update the global config reference
                RavagersOfTheWild.CONFIG = newConfig;
                
                // Close the screen
                this.field_22787.method_1507(parent);
            } catch (Exception e) {
                // On any exception the screen stays open and nothing is replaced.
                RavagersOfTheWild.LOGGER.error("Failed to save configuration", e);
            }
        }).method_46434(this.field_22789 / 2 - 50, this.field_22790 / 2 + 20, 100, 20).method_46431());
        
        // Cancel button
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), button -> {
            this.field_22787.method_1507(parent);
        }).method_46434(this.field_22789 / 2 - 50, this.field_22790 / 2 + 50, 100, 20).method_46431());
    }
    
    /**
     * The description sits 30 above centre, over the slider at centre - 10. Save and Cancel follow
     * at +20 and +50.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);
        
        // Draw title
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 20, 0xFFFFFF);
        
        // Draw description
        context.method_27534(this.field_22793, 
            class_2561.method_43470("Set the frequency of ravagers spawning: 1 = very common, 5 = very uncommon"),
            this.field_22789 / 2, this.field_22790 / 2 - 30, 0xFFFFFF);
        
        super.method_25394(context, mouseX, mouseY, delta);
    }
    
    /**
     * Like Cancel, this returns to parent without saving the slider value.
     */
    @Override
    public void method_25419() {
        this.field_22787.method_1507(parent);
    }
}
