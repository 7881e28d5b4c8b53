// Stand-in for Minecraft's GuiGraphics: prints fills and strings instead of pixels.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    private final StringBuilder drawn = new StringBuilder();
    private int offsetX;
    private int offsetY;

    /** Moves the origin of what is drawn next, as the pose's translation does. */
    public void translate(int x, int y) {
        this.offsetX += x;
        this.offsetY += y;
    }

    public void m_280509_(int minX, int minY, int maxX, int maxY, int color) {
        this.print("fill %d,%d to %d,%d #%08X", minX + this.offsetX, minY + this.offsetY, maxX + this.offsetX, maxY + this.offsetY, color);
    }

    public void m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        this.print("text \"%s\" at %d,%d", text.getString(), x + this.offsetX, y + this.offsetY);
    }

    public void m_280653_(Font font, Component text, int x, int y, int color) {
        this.print("text \"%s\" centred at %d,%d", text.getString(), x + this.offsetX, y + this.offsetY);
    }

    private void print(String format, Object... args) {
        this.drawn.append(String.format(format, args)).append('\n');
    }

    @Override
    public String toString() {
        return this.drawn.toString();
    }
}
