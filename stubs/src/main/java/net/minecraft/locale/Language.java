// Stand-in for Minecraft's Language.
package net.minecraft.locale;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

import com.google.gson.Gson;

public final class Language {
    private static final Map<String, String> TRANSLATIONS = new HashMap<>();

    private Language() {}

    public static void load(String namespace) throws IOException {
        // Only en_us is read here, while the game also loads the chosen language.
        String path = "assets/" + namespace + "/lang/en_us.json";
        for (URL url : Collections.list(Language.class.getClassLoader().getResources(path))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                Map<?, ?> entries = new Gson().fromJson(reader, Map.class);
                entries.forEach((key, value) -> TRANSLATIONS.put((String) key, (String) value));
            }
        }
    }

    /** An unknown key reads as itself, and a pattern whose arguments don't fit as it stands. */
    public static String format(String key, Object... args) {
        String pattern = TRANSLATIONS.getOrDefault(key, key);
        try {
            return String.format(pattern, args);
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }
}
