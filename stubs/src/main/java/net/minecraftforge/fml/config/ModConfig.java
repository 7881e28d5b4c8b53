// Stand-in for Forge's ModConfig.
package net.minecraftforge.fml.config;

import java.nio.file.Path;
import java.util.Locale;

import net.minecraftforge.common.ForgeConfigSpec;

public class ModConfig {
    private final ForgeConfigSpec spec;
    private final String fileName;

    public ModConfig(Type type, ForgeConfigSpec spec, String modId) {
        this.spec = spec;
        fileName = modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml";
    }

    public void load(Path configFolder) {
        spec.load(configFolder.resolve(fileName));
    }

    /**
     * Only COMMON here; Forge also defines CLIENT and SERVER.
     */
    public enum Type {
        COMMON
    }
}
