// Stand-in for Minecraft's client (not served here): the one client of this process and its
// player, null until a world is joined.
package net.minecraft.client;

import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /** The player. */
    public LocalPlayer f_91074_;

    /** The client. */
    public static Minecraft m_91087_() {
        return INSTANCE;
    }
}
