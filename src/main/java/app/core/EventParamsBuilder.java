/*
 * Fluent builder of a string-to-string map: each put stores into the public params map and returns
 * the same builder, so calls can be chained.
 */
package app.core;

import java.util.HashMap;

/**
 * Collects string event parameters; values of other types are sent as their string form.
 */
public final class EventParamsBuilder {
    public final HashMap<String, String> params = new HashMap<>();

    public final EventParamsBuilder putString(String key, String value) {
        params.put(key, value);
        return this;
    }

    /**
     * Here the value comes before the key, unlike putString; a repeated key overwrites the earlier
     * value, as HashMap.put does.
     */
    public final EventParamsBuilder putInt(int value, String key) {
        params.put(key, String.valueOf(value));
        return this;
    }

    public final EventParamsBuilder putLong(long value, String key) {
        params.put(key, String.valueOf(value));
        return this;
    }

    public final EventParamsBuilder putBoolean(Object value, String key) {
        params.put(key, String.valueOf(value));
        return this;
    }
}
