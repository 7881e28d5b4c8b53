// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ServerPlayer extends Player {
    public final Inventory inventory = new Inventory();
    public int permissionLevel;
    /**
     * Null when no menu is open here; the real player falls back to its inventory menu.
     */
    public AbstractContainerMenu containerMenu;
    private final Consumer<Component> chat;
    private int containerCounter;

    public ServerPlayer(ServerLevel level, int permissionLevel, Consumer<Component> chat) {
        super(level);
        this.permissionLevel = permissionLevel;
        this.chat = chat;
    }

    public void m_213846_(Component message) {
        chat.accept(message);
    }

    @Override
    public boolean m_20310_(int level) {
        return permissionLevel >= level;
    }

    public int nextContainerCounter() {
        return ++containerCounter;
    }
}
