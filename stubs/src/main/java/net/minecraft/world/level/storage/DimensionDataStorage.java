// Stand-in for Minecraft's DimensionDataStorage: saved data as key=value lines.
package net.minecraft.world.level.storage;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Path folder;
    private final Map<String, SavedData> cache = new HashMap<>();

    public DimensionDataStorage(Path folder) {
        this.folder = folder;
    }

    /** The data under that name: cached, else loaded from the world's file, else created. */
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        return (T) cache.computeIfAbsent(name, key -> {
            Path file = folder.resolve(key + ".dat");
            if (!Files.exists(file)) {
                return create.get();
            }
            CompoundTag tag = new CompoundTag();
            try {
                for (String line : Files.readAllLines(file)) {
                    String[] entry = line.split("=");
                    tag.m_128405_(entry[0], Integer.parseInt(entry[1]));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return load.apply(tag);
        });
    }

    public void save() throws IOException {
        Files.createDirectories(folder);
        for (Map.Entry<String, SavedData> entry : cache.entrySet()) {
            if (entry.getValue().isDirty()) {
                StringBuilder lines = new StringBuilder();
                // Only int values survive the round trip here, unlike real NBT files.
                entry.getValue().m_7176_(new CompoundTag()).values.forEach((key, value) -> lines.append(key + "=" + value + "\n"));
                Files.writeString(folder.resolve(entry.getKey() + ".dat"), lines);
                entry.getValue().setDirty(false);
            }
        }
    }
}
