/*
 * Clears one server level: every entity that is not a Player and whose registry id
 * ClearLagExclusions does not exclude is gathered, then each gathered one goes to m_146870_.
 */
package net.ixnolio;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.registries.ForgeRegistries;

public class ClearHandler {

    public static void clearEntities(ServerLevel level) {
        // Collected first: discarding an entity while iterating the level would change what is iterated
        List<Entity> toRemove = new ArrayList<>();
        for (Entity entity : level.m_8583_()) {
            if (entity instanceof Player) continue;

            // The id reads namespace:path, such as minecraft:zombie, the form in which exclusions
            // are given.
            String entityId = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).toString();
            if (!ClearLagExclusions.isEntityExcluded(entityId)) {
                toRemove.add(entity);
            }
        }
        toRemove.forEach(Entity::m_146870_);
    }
}
