/*
 * One shared instance wrapping a single Gson. fromJson takes the type first and passes the
 * arguments to Gson.fromJson in the reverse order.
 */
package app.core;

import com.google.gson.Gson;

/** Gson reads and writes of the region SDK's models (parser.fromJson(type, json)). */
public final class JsonHelper {
    public static final JsonHelper parser = new JsonHelper();

    /**
     * A default Gson with no custom adapters.
     */
    public final Gson gson = new Gson();

    public <T> T fromJson(Class<T> type, String json) {
        return gson.fromJson(json, type);
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }
}
