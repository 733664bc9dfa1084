/*
 * Each method builds a fresh LinkedHashMap and passes it to callback.invoke exactly once.
 */
package X;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Answers an xbridge call: the result data plus "code" (1 = success) and "msg".
 */
public final class BridgeResults {
    public static final int SUCCESS = 1;
    public static final int FAILURE = 0;

    private BridgeResults() {
    }

    public static void success(ResultCallback callback, Map<String, Object> data, String msg) {
        // The data is copied first, so "code" and "msg" are added last and replace any same-named
        // keys from data; a null data map throws NullPointerException.
        Map<String, Object> result = new LinkedHashMap<>(data);
        result.put("code", SUCCESS);
        result.put("msg", msg);
        callback.invoke(result);
    }

    public static void failure(ResultCallback callback, String msg) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", FAILURE);
        result.put("msg", msg);
        callback.invoke(result);
    }
}
