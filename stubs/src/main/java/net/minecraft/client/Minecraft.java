// Stand-in for Minecraft's Minecraft.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
    private static Minecraft instance;

    public final MultiPlayerGameMode f_91072_ = new MultiPlayerGameMode(this);
    public final Font font = new Font();
    public ServerPlayer player;
    public Screen screen;

    public Minecraft() {
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            // The size is fixed at 427 by 240 here, where the real client passes the window's
            // scaled size.
            screen.init(this, 427, 240);
        }
    }

    /** The server sends the open menu's data slots to the client's menu. */
    public void syncMenu() {
        if (screen instanceof AbstractContainerScreen<?> containerScreen && player.containerMenu != null
            && player.containerMenu.f_38840_ == containerScreen.f_97732_.f_38840_) {
            player.containerMenu.sendDataTo(containerScreen.f_97732_);
        }
    }
}
