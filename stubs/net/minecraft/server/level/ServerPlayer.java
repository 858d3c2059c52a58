// Stand-in for Minecraft's ServerPlayer (not served here): a named player at a block position
// whose chat lines go where the host says.
package net.minecraft.server.level;

import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;

public class ServerPlayer {
    private final String name;
    private final BlockPos position;
    private final Consumer<Component> chat;

    public ServerPlayer(String name, BlockPos position, Consumer<Component> chat) {
        this.name = name;
        this.position = position;
        this.chat = chat;
    }

    public String getName() {
        return name;
    }

    /** Its block position. */
    public BlockPos m_20183_() {
        return position;
    }

    /** Sends it a chat line. */
    public void m_213846_(Component message) {
        chat.accept(message);
    }
}
