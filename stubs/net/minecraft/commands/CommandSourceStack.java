// Stand-in for Minecraft's CommandSourceStack (not served here): who runs a command, a player or
// the console, with its permission level, the online players and where its feedback goes.
package net.minecraft.commands;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final ServerPlayer player;
    private final int permissionLevel;
    private final List<ServerPlayer> onlinePlayers;
    private final Consumer<Component> feedback;

    public CommandSourceStack(ServerPlayer player, int permissionLevel, List<ServerPlayer> onlinePlayers, Consumer<Component> feedback) {
        this.player = player;
        this.permissionLevel = permissionLevel;
        this.onlinePlayers = onlinePlayers;
        this.feedback = feedback;
    }

    /** The player, null for the server console. */
    public ServerPlayer m_230896_() {
        return player;
    }

    /** Whether it has the permission level. */
    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    /** Sends feedback to the source. */
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        feedback.accept(message.get());
    }

    public List<ServerPlayer> getOnlinePlayers() {
        return onlinePlayers;
    }
}
