// Stand-in for Minecraft's Style.
package net.minecraft.network.chat;

public record Style(Integer color, ClickEvent clickEvent, HoverEvent hoverEvent) {
    public static final Style EMPTY = new Style(null, null, null);

    public Style m_178520_(int rgb) {
        return new Style(rgb, clickEvent, hoverEvent);
    }

    public Style m_131148_(TextColor color) {
        return m_178520_(color.value());
    }

    public Style m_131142_(ClickEvent event) {
        return new Style(color, event, hoverEvent);
    }

    public Style m_131144_(HoverEvent event) {
        return new Style(color, clickEvent, event);
    }
}
