// Stand-in for Minecraft's ClickEvent (not served here): what a click on a text does, with its value.
package net.minecraft.network.chat;

public record ClickEvent(ClickEvent.Action action, String value) {
    public enum Action {
        COPY_TO_CLIPBOARD
    }
}
