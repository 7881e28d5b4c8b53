/*
 * Holds the single COMMON setting, the clear interval in minutes from 1 up, built into SPEC once
 * when the class loads; register hands SPEC to the active mod's loading context so Forge reads the
 * file into CLEARLAG_INTERVAL_MINUTES.
 */
package net.ixnolio;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

public class ClearLagConfig {

    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.IntValue CLEARLAG_INTERVAL_MINUTES;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        // Same default as ClearLagSavedData, same minimum as /clearlag settime
        CLEARLAG_INTERVAL_MINUTES = builder.defineInRange("clearlagIntervalMinutes", 30, 1, Integer.MAX_VALUE);
        SPEC = builder.build();
    }

    public static void register() {
        // Written to config/ixnolio-common.toml
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, SPEC);
    }
}
