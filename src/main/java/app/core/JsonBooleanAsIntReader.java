/*
 * Two-argument reader that casts its inputs to a JSONObject and a String key, then fetches the key
 * with opt.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

public final class JsonBooleanAsIntReader extends Lambda implements Function2 {
    public JsonBooleanAsIntReader() {
        super(2);
    }

    @Override
    public final Object invoke(Object json, Object key) {
        Object value = ((JSONObject) json).opt((String) key);
        if (value == null) {
            value = null;
        }
        // A Boolean true becomes 1 and false becomes 0. Other values, and the null that opt
        // returns for a missing key, pass through unchanged.
        return value instanceof Boolean ? Integer.valueOf(((Boolean) value).booleanValue() ? 1 : 0) : value;
    }
}
