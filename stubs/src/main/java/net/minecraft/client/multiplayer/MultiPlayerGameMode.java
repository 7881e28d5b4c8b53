// Stand-in for Minecraft's MultiPlayerGameMode.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class MultiPlayerGameMode {
    private final Minecraft minecraft;

    public MultiPlayerGameMode(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void m_105208_(int containerId, int buttonId) {
        ServerPlayer player = minecraft.player;
        AbstractContainerMenu menu = player.containerMenu;
        // Acts on the menu at once; the real method sends a packet.
        if (menu != null && menu.f_38840_ == containerId && menu.m_6875_(player)) {
            menu.m_6366_(player, buttonId);
        }
        minecraft.syncMenu();
    }
}
