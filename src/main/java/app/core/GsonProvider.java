/*
 * Lazily builds one shared Gson with HTML escaping disabled; the method is synchronized, so
 * concurrent first calls still create a single instance.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Provides Gson instance with default configuration
 */
public final class GsonProvider {
    public static Gson gson;

    public static synchronized Gson getGson() {
        if (gson == null) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.disableHtmlEscaping();
            gson = gsonBuilder.create();
        }
        return gson;
    }
}
