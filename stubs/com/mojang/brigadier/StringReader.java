// Stand-in for Brigadier's StringReader (not served here): a cursor over a typed command line.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string, int cursor) {
        this.string = string;
        this.cursor = cursor;
    }

    public int getCursor() {
        return cursor;
    }

    public boolean canRead() {
        return cursor < string.length();
    }

    public String getRemaining() {
        return string.substring(cursor);
    }

    /** Words end at the next space. */
    public String readUnquotedString() {
        int start = cursor;
        while (canRead() && string.charAt(cursor) != ' ') {
            cursor++;
        }
        return string.substring(start, cursor);
    }

    /** A bare word, or a text in " or ' where a backslash escapes the quote and itself. */
    public String readString() throws CommandSyntaxException {
        if (!canRead() || (string.charAt(cursor) != '"' && string.charAt(cursor) != '\'')) {
            return readUnquotedString();
        }
        char quote = string.charAt(cursor++);
        StringBuilder result = new StringBuilder();
        while (canRead()) {
            char c = string.charAt(cursor++);
            if (c == quote) {
                return result.toString();
            }
            if (c == '\\' && canRead() && (string.charAt(cursor) == quote || string.charAt(cursor) == '\\')) {
                c = string.charAt(cursor++);
            }
            result.append(c);
        }
        throw new CommandSyntaxException(() -> "Unclosed quoted string");
    }

    public String readRest() {
        String rest = getRemaining();
        cursor = string.length();
        return rest;
    }
}
