// Stand-in for Minecraft's AbstractWidget.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    public boolean f_93623_ = true;
    public boolean f_93624_ = true;
    protected final int x;
    protected final int y;
    protected final int width;
    protected final int height;
    private Component message;
    private boolean focused;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void m_93666_(Component message) {
        this.message = message;
    }

    public boolean m_93696_() {
        return this.focused;
    }

    public void m_93692_(boolean focused) {
        this.focused = focused;
    }

    public boolean m_5953_(double mouseX, double mouseY) {
        return this.f_93623_ && this.f_93624_ && mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
    }

    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button != 0 || !this.m_5953_(mouseX, mouseY)) {
            return false;
        }
        this.onClick();
        return true;
    }

    protected void onClick() {
    }

    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        return false;
    }

    public boolean m_5534_(char codePoint, int modifiers) {
        return false;
    }

    public void render(GuiGraphics graphics) {
        if (this.f_93624_) {
            graphics.m_280509_(this.x, this.y, this.x + this.width, this.y + this.height, this.f_93623_ ? 0xFF6F6F6F : 0xFF2F2F2F);
            graphics.m_280653_(null, this.message, this.x + this.width / 2, this.y + (this.height - 8) / 2, 0xFFFFFF);
        }
    }
}
