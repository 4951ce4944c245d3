// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.locale;

import java.util.HashMap;
import java.util.Map;

/** The English texts of every loaded assets/<namespace>/lang/en_us.json. */
public final class Language {
    private static final Map<String, String> TEXTS = new HashMap<>();

    private Language() {}

    public static void load(Map<String, String> texts) {
        TEXTS.putAll(texts);
    }

    /** A key with no text reads as the key itself, as in the game. */
    public static String getOrDefault(String key) {
        return TEXTS.getOrDefault(key, key);
    }
}
