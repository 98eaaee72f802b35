package net.zaldabex.ravagersofthewild;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

/**
 * Data generator for Ravagers of The Wild
 */
public class RavagersOfTheWildDataGenerator implements DataGeneratorEntrypoint {
    /**
     * Runs only from Fabric's data generation entrypoint, not during play. Since it creates no
     * pack, nothing is added to the output.
     */
    @Override
    public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {
        // No providers are registered; this only logs initialization
        RavagersOfTheWild.LOGGER.info("Data generation initialized for Ravagers of The Wild");
    }
}
