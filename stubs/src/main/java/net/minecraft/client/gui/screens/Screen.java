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

    protected Screen(Component title) {
        f_96539_ = title;
    }

    public final void init(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft;
        f_96547_ = minecraft.font;
        this.width = width;
        this.height = height;
        children.clear();
        m_7856_();
    }

    protected void m_7856_() {
    }

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        children.add(widget);
        return widget;
    }

    /**
     * Returns a field that can be set here, where the real method reads the keyboard.
     */
    public static boolean m_96638_() {
        return shiftDown;
    }

    public void tick() {
    }

    public void onClose() {
        f_96541_.setScreen(null);
    }

    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode == ESCAPE) {
            onClose();
        }
        return keyCode == ESCAPE;
    }

    public boolean m_5534_(char codePoint, int modifiers) {
        return false;
    }

    /**
     * No child gains focus on a click here, unlike the real screen.
     */
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        return children.stream().anyMatch(child -> child.m_6375_(mouseX, mouseY, button));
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
        children.forEach(child -> child.render(graphics));
    }

    public void m_280273_(GuiGraphics graphics) {
    }
}
