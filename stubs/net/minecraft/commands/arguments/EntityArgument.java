// Stand-in for Minecraft's EntityArgument (not served here): a player selector, a player's name,
// @a, @s or @p, read as a word and matched against the online players when the command runs.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.Collection;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public class EntityArgument implements ArgumentType<String> {
    /** Players. */
    public static EntityArgument m_91470_() {
        return new EntityArgument();
    }

    /** The online players that the selector matches, empty when none does. */
    public static Collection<ServerPlayer> m_91477_(CommandContext<CommandSourceStack> context, String name) {
        String selector = context.getArgument(name, String.class);
        CommandSourceStack source = context.getSource();
        List<ServerPlayer> online = source.getOnlinePlayers();
        ServerPlayer self = source.m_230896_();
        return switch (selector) {
            case "@a" -> online;
            case "@s" -> self == null ? List.of() : List.of(self);
            // The console has no position, so it takes the first online player as the nearest.
            case "@p" -> self != null ? List.of(self) : online.stream().limit(1).toList();
            default -> online.stream().filter(player -> player.getName().equalsIgnoreCase(selector)).toList();
        };
    }

    @Override
    public String parse(StringReader reader) {
        return reader.readUnquotedString();
    }
}
