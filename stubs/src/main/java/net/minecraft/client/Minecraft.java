// Stand-in for Minecraft's Minecraft.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
    public static final int WIDTH = 427;
    public static final int HEIGHT = 240;
    private static Minecraft instance;

    public final MultiPlayerGameMode f_91072_ = new MultiPlayerGameMode(this);
    public final Font font = new Font();
    /** The local player, on the integrated server. */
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
            screen.init(this, WIDTH, HEIGHT);
        }
    }

    /** The server sends the open menu's data slots to the client's menu. */
    public void syncMenu() {
        if (this.screen instanceof AbstractContainerScreen<?> containerScreen && this.player.containerMenu != null
            && this.player.containerMenu.f_38840_ == containerScreen.getMenu().f_38840_) {
            this.player.containerMenu.sendDataTo(containerScreen.getMenu());
        }
    }
}
