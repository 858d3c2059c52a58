// Stand-in for Minecraft's LocalPlayer (not served here): the client's player, whose chat lines go
// where the host says.
package net.minecraft.client.player;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;

public class LocalPlayer {
    private final Consumer<Component> chat;

    public LocalPlayer(Consumer<Component> chat) {
        this.chat = chat;
    }

    /** Shows a message, in chat or on the action bar. */
    public void m_5661_(Component message, boolean actionBar) {
        chat.accept(message);
    }
}
