/*
 * Two-argument reader that casts its inputs to a JSONObject and a String key. It returns the value
 * opt finds, or null when the key is absent.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

public final class JsonOptReader extends Lambda implements Function2 {
    public static final int NONE = 0;

    static {
        new JsonOptReader();
    }

    public JsonOptReader() {
        super(2);
    }

    @Override
    public final Object invoke(Object json, Object key) {
        Object value = ((JSONObject) json).opt((String) key);
        return value == null ? null : value;
    }
}
