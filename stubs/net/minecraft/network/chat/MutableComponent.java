// Stand-in for Minecraft's MutableComponent (not served here): renders translated text from
// assets/<namespace>/lang/en_us.json on the classpath, a key with no entry as the key.
package net.minecraft.network.chat;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.UnaryOperator;

public class MutableComponent implements Component {
    private static final Map<String, Map<String, String>> LANGUAGES = new ConcurrentHashMap<>();

    /** The plain text, or the translation key when args is not null. */
    private final String text;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    /** Appends a component. */
    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    /** Restyles it. */
    public MutableComponent m_130938_(UnaryOperator<Style> styleUpdater) {
        style = styleUpdater.apply(style);
        return this;
    }

    @Override
    public Style m_7383_() {
        return style;
    }

    @Override
    public List<Component> m_7360_() {
        return siblings;
    }

    @Override
    public String getString() {
        StringBuilder result = new StringBuilder(args == null ? text : translate());
        siblings.forEach(sibling -> result.append(sibling.getString()));
        return result.toString();
    }

    private String translate() {
        String[] parts = text.split("\\.");
        String namespace = parts.length > 1 ? parts[1] : "minecraft";
        // Only the lang file named by the key's second dotted segment is searched, so
        // "commands.foo.x" looks in assets/foo; Minecraft merges every namespace's file into one
        // table.
        String pattern = LANGUAGES.computeIfAbsent(namespace, MutableComponent::load).getOrDefault(text, text);
        Object[] shown = Arrays.stream(args).map(arg -> arg instanceof Component c ? c.getString() : arg).toArray();
        try {
            // String.format here also fills %d and other conversions; Minecraft's translations
            // accept only %s and %n$s.
            return String.format(Locale.ROOT, pattern, shown);
        } catch (IllegalFormatException exception) {
            return pattern;
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> load(String namespace) {
        String path = "assets/" + namespace + "/lang/en_us.json";
        try (InputStream in = MutableComponent.class.getClassLoader().getResourceAsStream(path)) {
            return in == null ? new HashMap<>() : new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
        } catch (IOException exception) {
            throw new IllegalStateException("Cannot read " + path, exception);
        }
    }
}
