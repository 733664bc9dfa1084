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
    public final Object invoke(Object obj, Object obj2) {
        Object opt = ((JSONObject) obj).opt((String) obj2);
        if (opt == null) {
            opt = null;
        }
        // Only Float values are truncated toward zero, e.g. 2.9f gives 2 and -2.9f gives -2.
        // Doubles pass unchanged.
        return opt instanceof Float ? Integer.valueOf((int) ((Number) opt).floatValue()) : opt;
    }
}
