// Stand-in for Minecraft's GuiGraphics: prints fills and strings instead of pixels.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    private final StringBuilder drawn = new StringBuilder();
    private int offsetX;
    private int offsetY;

    public void translate(int x, int y) {
        offsetX += x;
        offsetY += y;
    }

    public void m_280509_(int minX, int minY, int maxX, int maxY, int color) {
        print("fill %d,%d to %d,%d #%08X", minX + offsetX, minY + offsetY, maxX + offsetX, maxY + offsetY, color);
    }

    /**
     * The colour and shadow arguments are ignored here, unlike the real method, which draws with
     * them.
     */
    public void m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        print("text \"%s\" at %d,%d", text.getString(), x + offsetX, y + offsetY);
    }

    public void m_280653_(Font font, Component text, int x, int y, int color) {
        print("text \"%s\" centred at %d,%d", text.getString(), x + offsetX, y + offsetY);
    }

    private void print(String format, Object... args) {
        drawn.append(String.format(format, args)).append('\n');
    }

    @Override
    public String toString() {
        return drawn.toString();
    }
}
