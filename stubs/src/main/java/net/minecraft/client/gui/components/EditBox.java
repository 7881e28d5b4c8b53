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
        if (responder != null) {
            responder.accept(value);
        }
    }

    public String m_94155_() {
        return value;
    }

    public void m_257771_(Component hint) {
        this.hint = hint;
    }

    public void m_94151_(Consumer<String> responder) {
        this.responder = responder;
    }

    public boolean m_94204_() {
        return f_93624_ && m_93696_();
    }

    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Only backspace is handled here; the real box also handles cursor keys and delete.
        if (!m_94204_() || keyCode != BACKSPACE) {
            return false;
        }
        if (!value.isEmpty()) {
            m_94144_(value.substring(0, value.length() - 1));
        }
        return true;
    }

    public boolean m_5534_(char codePoint, int modifiers) {
        if (!m_94204_() || codePoint < ' ') {
            return false;
        }
        // Appends at the end, with no cursor and no 32-character limit as in the real box.
        m_94144_(value + codePoint);
        return true;
    }

    @Override
    public void render(GuiGraphics graphics) {
        graphics.m_280509_(x, y, x + width, y + height, 0xFF000000);
        Component text = value.isEmpty() && hint != null && !m_93696_() ? hint : Component.m_237113_(value + (m_93696_() ? "_" : ""));
        graphics.m_280614_(null, text, x + 4, y + (height - 8) / 2, 0xE0E0E0, true);
    }
}
