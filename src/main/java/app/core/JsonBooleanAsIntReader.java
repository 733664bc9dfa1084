package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

public final class JsonBooleanAsIntReader extends Lambda implements Function2 {
    public JsonBooleanAsIntReader() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object opt = ((JSONObject) obj).opt((String) obj2);
        if (opt == null) {
            opt = null;
        }
        // Booleans become 1 or 0. A missing key yields null, and all other values pass through
        // unchanged.
        return opt instanceof Boolean ? Integer.valueOf(((Boolean) opt).booleanValue() ? 1 : 0) : opt;
    }
}
