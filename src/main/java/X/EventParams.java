/*
 * Collects an event's parameters as strings in a LinkedHashMap: iteration follows first insertion,
 * and putting an existing key again replaces its value without moving it.
 */
package X;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the string parameters of an analytics event, in insertion order.
 */
public final class EventParams {
    public final Map<String, String> params = new LinkedHashMap<>();

    public void put(String key, String value) {
        params.put(key, value);
    }

    /** The value comes before the key; null is written as "null". */
    public void putStringNullable(Object value, String key) {
        params.put(key, String.valueOf(value));
    }

    /** The value comes before the key. */
    public void putInt(int value, String key) {
        params.put(key, String.valueOf(value));
    }
}
