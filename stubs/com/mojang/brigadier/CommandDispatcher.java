// Stand-in for Brigadier's CommandDispatcher (not served here): parses a line against the
// registered trees, backtracking over branches, runs the command and lists completions.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CommandDispatcher<S> {
    /** The registered trees, as children of a root that merges them by name. */
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Match<S> match = match(root.getChildren(), input, 0, source, new HashMap<>());
        if (match == null) {
            throw new CommandSyntaxException(() -> "Unknown or incomplete command: " + input);
        }
        return match.node().getCommand().run(new CommandContext<>(source, match.arguments()));
    }

    /** The completions of the word being typed at the end of the line. */
    public List<String> getCompletions(String input, S source) {
        Set<String> completions = new LinkedHashSet<>();
        complete(root.getChildren(), input, 0, source, new HashMap<>(), completions);
        return new ArrayList<>(completions);
    }

    private record Match<S>(ArgumentBuilder<S, ?> node, Map<String, Object> arguments) {
    }

    /**
     * Of the branches that read the whole line to a command, the one with the most arguments
     * wins; on a tie, the first registered.
     */
    private Match<S> match(List<ArgumentBuilder<S, ?>> nodes, String input, int start, S source, Map<String, Object> arguments) {
        Match<S> best = null;
        for (ArgumentBuilder<S, ?> node : nodes) {
            Map<String, Object> parsed = new HashMap<>(arguments);
            StringReader reader = new StringReader(input, start);
            if (!node.getRequirement().test(source) || !node.parse(reader, parsed)) {
                continue;
            }
            Match<S> found = null;
            if (!reader.canRead()) {
                found = node.getCommand() == null ? null : new Match<>(node, parsed);
            } else if (reader.getRemaining().startsWith(" ")) {
                found = match(node.getChildren(), input, reader.getCursor() + 1, source, parsed);
            }
            if (found != null && (best == null || found.arguments().size() > best.arguments().size())) {
                best = found;
            }
        }
        return best;
    }

    private void complete(List<ArgumentBuilder<S, ?>> nodes, String input, int start, S source,
                          Map<String, Object> arguments, Set<String> completions) {
        for (ArgumentBuilder<S, ?> node : nodes) {
            if (!node.getRequirement().test(source)) {
                continue;
            }
            Map<String, Object> parsed = new HashMap<>(arguments);
            StringReader reader = new StringReader(input, start);
            if (node.parse(reader, parsed) && reader.getRemaining().startsWith(" ")) {
                complete(node.getChildren(), input, reader.getCursor() + 1, source, parsed, completions);
            } else if (input.indexOf(' ', start) < 0) {
                node.suggest(new CommandContext<>(source, parsed), new SuggestionsBuilder(input, start))
                        .join().getList().forEach(completions::add);
            }
        }
    }
}
