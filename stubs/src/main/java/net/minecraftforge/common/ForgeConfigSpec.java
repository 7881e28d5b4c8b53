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
        this.file = FileConfig.of(path, TomlFormat.instance());
        this.reload();
    }

    private void reload() {
        this.file.load();
        boolean corrected = false;
        for (IntValue value : this.values) {
            if (!(this.file.get(value.path) instanceof Integer number && number >= value.min && number <= value.max)) {
                this.file.set(value.path, value.defaultValue);
                corrected = true;
            }
        }
        if (corrected) {
            this.file.save();
        }
        this.loadedVersion = this.file.getFile().lastModified();
    }

    private Object read(String path) {
        if (this.file == null) {
            throw new IllegalStateException("Cannot get config value before config is loaded");
        }
        if (this.file.getFile().lastModified() != this.loadedVersion) {
            this.reload();
        }
        return this.file.get(path);
    }

    public static class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            IntValue value = new IntValue(this.spec, path, defaultValue, min, max);
            this.spec.values.add(value);
            return value;
        }

        public ForgeConfigSpec build() {
            return this.spec;
        }
    }

    public static class IntValue {
        private final ForgeConfigSpec spec;
        private final String path;
        private final int defaultValue;
        private final int min;
        private final int max;

        IntValue(ForgeConfigSpec spec, String path, int defaultValue, int min, int max) {
            this.spec = spec;
            this.path = path;
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
        }

        public Integer get() {
            return (Integer) this.spec.read(this.path);
        }
    }
}
