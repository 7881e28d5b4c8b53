// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public abstract class Player extends Entity {
    protected Player(ServerLevel level) {
        super(EntityType.PLAYER, level);
    }

    public abstract boolean m_20310_(int level);
}
