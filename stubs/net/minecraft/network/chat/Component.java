// Stand-in for Minecraft's Component (not served here): chat text, plain or translated.
package net.minecraft.network.chat;

import com.mojang.brigadier.Message;

import java.util.List;

public interface Component extends Message {
    /** Translated text. */
    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key, new Object[0]);
    }

    /** Translated text with its arguments. */
    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(key, args);
    }

    /** Plain text. */
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, null);
    }

    /** Its style. */
    Style m_7383_();

    /** The components appended to it. */
    List<Component> m_7360_();
}
