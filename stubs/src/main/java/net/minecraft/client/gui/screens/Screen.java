// Stand-in for Minecraft's Screen.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    private static final int ESCAPE = 256;
    public static boolean shiftDown;
    protected final Component f_96539_;
    protected Minecraft f_96541_;
    protected Font f_96547_;
    public int width;
    public int height;
    private final List<AbstractWidget> children = new ArrayList<>();
    private AbstractWidget focused;

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    public final void init(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.font;
        this.width = width;
        this.height = height;
        this.children.clear();
        this.m_7856_();
    }

    protected void m_7856_() {
    }

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        this.children.add(widget);
        return widget;
    }

    public static boolean m_96638_() {
        return shiftDown;
    }

    public void tick() {
    }

    public void onClose() {
        this.f_96541_.setScreen(null);
    }

    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode == ESCAPE) {
            this.onClose();
            return true;
        }
        return this.focused != null && this.focused.m_7933_(keyCode, scanCode, modifiers);
    }

    public boolean m_5534_(char codePoint, int modifiers) {
        return this.focused != null && this.focused.m_5534_(codePoint, modifiers);
    }

    /** A click reaches the widget under it, which takes the focus. */
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (AbstractWidget child : this.children) {
            if (child.m_6375_(mouseX, mouseY, button)) {
                if (this.focused != null) {
                    this.focused.m_93692_(false);
                }
                this.focused = child;
                child.m_93692_(true);
                return true;
            }
        }
        return false;
    }

    public boolean m_6348_(double mouseX, double mouseY, int button) {
        return false;
    }

    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return false;
    }

    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        return false;
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.children.forEach(child -> child.render(graphics));
    }

    public void m_280273_(GuiGraphics graphics) {
    }
}
