/*
 * Chat text helpers: colored sets an RGB value on a component's style through m_130938_ and
 * m_178520_, and countdownMessage passes key ixnolio.countdown with secondsLeft to
 * Component.m_237110_.
 */
package net.ixnolio;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class ClearLagMessages {

    public static MutableComponent colored(MutableComponent component, int rgb) {
        return component.m_130938_(style -> style.m_178520_(rgb));
    }

    // Sent every second of the last 15 before a clear
    public static MutableComponent countdownMessage(int secondsLeft) {
        return Component.m_237110_("ixnolio.countdown", secondsLeft);
    }
}
