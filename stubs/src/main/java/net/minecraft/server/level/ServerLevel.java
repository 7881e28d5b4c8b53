// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel {
    public final String name;
    public final List<Entity> entities = new ArrayList<>();
    private final DimensionDataStorage dataStorage;

    public ServerLevel(String name, Path dataFolder) {
        this.name = name;
        dataStorage = new DimensionDataStorage(dataFolder);
    }

    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }

    /** All entities of the level: the live list, so discarding while iterating it fails as in the game. */
    public Iterable<Entity> m_8583_() {
        return entities;
    }
}
