// Stand-in for Brigadier's IntegerArgumentType (not served here).
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;

public class IntegerArgumentType implements ArgumentType<Integer> {
    public static IntegerArgumentType integer() {
        return new IntegerArgumentType();
    }

    public static int getInteger(CommandContext<?> context, String name) {
        return context.getArgument(name, Integer.class);
    }

    @Override
    public Integer parse(StringReader reader) {
        // Bad input throws NumberFormatException, not Brigadier's CommandSyntaxException.
        return Integer.parseInt(reader.readUnquotedString());
    }
}
