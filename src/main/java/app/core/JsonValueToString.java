/*
 * Two-argument reader that fetches a key from a JSONObject with opt and turns structured or
 * boolean values into text. Other values pass through.
 */
package app.core;

import java.util.Map;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonValueToString extends Lambda implements Function2 {
    public JsonValueToString() {
        super(2);
    }

    @Override
    public final Object invoke(Object json, Object key) {
        Object value = ((JSONObject) json).opt((String) key);
        if (value == null) {
            value = null;
        }
        // Checks run in order: Boolean, then Object array, Map, JSONObject and JSONArray. For
        // example, true becomes "true", an array {1, 2} becomes "1, 2", and a Map or JSON value
        // becomes its compact JSON text. Numbers and strings return unchanged.
        return (value instanceof Boolean) ? String.valueOf(((Boolean) value).booleanValue()) : (value instanceof Object[]) ? ArraysKt.joinToString((Object[]) value, ", ", "", "", -1, "...", null) : (value instanceof Map) ? new JSONObject((Map) value).toString() : value instanceof JSONObject ? ((JSONObject) value).toString() : value instanceof JSONArray ? ((JSONArray) value).toString() : value;
    }
}
