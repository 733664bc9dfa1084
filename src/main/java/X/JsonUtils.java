/*
 * A single Gson with default settings. Gson instances are thread-safe, so this one static instance
 * serves every caller. fromJson takes the class first and the text second.
 */
package X;

import com.google.gson.Gson;

/**
 * The app's Gson instance for reading stored JSON.
 */
public final class JsonUtils {
    public static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    /**
     * Null for empty text; throws when the text is not JSON of the class.
     */
    public static <T> T fromJson(Class<T> cls, String json) {
        return GSON.fromJson(json, cls);
    }
}
