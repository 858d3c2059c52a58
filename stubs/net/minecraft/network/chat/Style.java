// Stand-in for Minecraft's Style (not served here): the underline and click event of a text.
package net.minecraft.network.chat;

public record Style(boolean underlined, ClickEvent clickEvent) {
    public static final Style EMPTY = new Style(false, null);

    /** With underline set. */
    public Style m_131162_(Boolean underline) {
        return new Style(underline, clickEvent);
    }

    /** With a click event. */
    public Style m_131142_(ClickEvent event) {
        return new Style(underlined, event);
    }
}
