/*
 * Two-argument reader that casts its inputs to a JSONObject and a String key and fetches the key
 * with opt, turning only Float values into Integer.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

public final class JsonFloatAsIntReader extends Lambda implements Function2 {
    public static final int NONE = 0;

    static {
        new JsonFloatAsIntReader();
    }

    public JsonFloatAsIntReader() {
        super(2);
    }

    @Override
    public final Object invoke(Object json, Object key) {
        Object value = ((JSONObject) json).opt((String) key);
        if (value == null) {
            value = null;
        }
        // The cast truncates toward zero, so 2.9f gives 2 and -2.9f gives -2. A Double is not a
        // Float and is returned untouched, as is a missing key's null.
        return value instanceof Float ? Integer.valueOf((int) ((Number) value).floatValue()) : value;
    }
}
