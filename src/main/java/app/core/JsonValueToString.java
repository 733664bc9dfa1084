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
    public final Object invoke(Object obj, Object obj2) {
        Object opt = ((JSONObject) obj).opt((String) obj2);
        if (opt == null) {
            opt = null;
        }
        // Booleans become "true" or "false" and arrays are joined. Maps and JSON containers become
        // JSON text; numbers, strings and null pass through.
        return (opt instanceof Boolean) ? String.valueOf(((Boolean) opt).booleanValue()) : (opt instanceof Object[]) ? ArraysKt.joinToString((Object[]) opt, ", ", "", "", -1, "...", null) : (opt instanceof Map) ? new JSONObject((Map) opt).toString() : opt instanceof JSONObject ? ((JSONObject) opt).toString() : opt instanceof JSONArray ? ((JSONArray) opt).toString() : opt;
    }
}
