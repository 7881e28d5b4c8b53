// Stand-in for Minecraft's EditBox.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private static final int BACKSPACE = 259;
    private String value = "";
    private Component hint;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public void m_94144_(String value) {
        this.value = value;
        if (this.responder != null) {
            this.responder.accept(value);
        }
    }

    public String m_94155_() {
        return this.value;
    }

    public void m_257771_(Component hint) {
        this.hint = hint;
    }

    public void m_94151_(Consumer<String> responder) {
        this.responder = responder;
    }

    public boolean m_94204_() {
        return this.f_93624_ && this.m_93696_();
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (!this.m_94204_() || keyCode != BACKSPACE) {
            return false;
        }
        if (!this.value.isEmpty()) {
            this.m_94144_(this.value.substring(0, this.value.length() - 1));
        }
        return true;
    }

    @Override
    public boolean m_5534_(char codePoint, int modifiers) {
        if (!this.m_94204_() || codePoint < ' ' || codePoint == 127 || codePoint == '\u00a7') {
            return false;
        }
        this.m_94144_(this.value + codePoint);
        return true;
    }

    @Override
    public void render(GuiGraphics graphics) {
        graphics.m_280509_(this.x, this.y, this.x + this.width, this.y + this.height, 0xFF000000);
        Component text = this.value.isEmpty() && this.hint != null && !this.m_93696_() ? this.hint : Component.m_237113_(this.value + (this.m_93696_() ? "_" : ""));
        graphics.m_280614_(null, text, this.x + 4, this.y + (this.height - 8) / 2, 0xE0E0E0, true);
    }
}
