// Stand-in for Forge's ForgeConfigSpec: values read from a toml file with night-config, which is written with the
// defaults where a value is missing or out of range, and read again when it changes.
package net.minecraftforge.common;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.electronwill.nightconfig.core.file.FileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

public class ForgeConfigSpec {
    private final List<IntValue> values = new ArrayList<>();
    private FileConfig file;
    private long loadedVersion;

    private ForgeConfigSpec() {}

    public void load(Path path) {
        file = FileConfig.of(path, TomlFormat.instance());
        reload();
    }

    private void reload() {
        file.load();
        boolean corrected = false;
        for (IntValue value : values) {
            if (!(file.get(value.path) instanceof Integer number && number >= value.min && number <= value.max)) {
                file.set(value.path, value.defaultValue);
                corrected = true;
            }
        }
        if (corrected) {
            file.save();
        }
        loadedVersion = file.getFile().lastModified();
    }

    private Object read(String path) {
        // Forge reloads a changed config file through a background file watcher; this stub instead
        // checks the file's modification time on every read and reloads in the calling thread.
        if (file.getFile().lastModified() != loadedVersion) {
            reload();
        }
        return file.get(path);
    }

    public static class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            IntValue value = new IntValue(spec, path, defaultValue, min, max);
            spec.values.add(value);
            return value;
        }

        public ForgeConfigSpec build() {
            return spec;
        }
    }

    public record IntValue(ForgeConfigSpec spec, String path, int defaultValue, int min, int max) {
        public Integer get() {
            return (Integer) spec.read(path);
        }
    }
}
