/*
 * Offers static helpers for reading, combining and rewriting org.json objects. Most of the writers
 * swallow every Throwable, so a failure leaves the target partly updated instead of throwing.
 */
package app.core;

import java.util.Iterator;

import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

public final class JsonUtils {

    public static final JsonValueToString longDiffOperator = new JsonValueToString();
    public static final JsonBooleanAsIntReader jsonMergeOperator = new JsonBooleanAsIntReader();

    /**
     * Returns fallback unless both values are Numbers; for example, 10 and 3 give 7, while 10 and
     * "3" give the fallback.
     */
    public static final Long subtractLongs(Long fallback, Object a, Object b) {
        if (a == null || b == null || !(a instanceof Number) || !(b instanceof Number)) {
            return fallback;
        }
        return ((Number) a).longValue() - ((Number) b).longValue();
    }

    /**
     * A missing or non-numeric field gives 0.
     */
    public static Long diffLongFields(JSONObject json, String fieldA, String fieldB) {
        return subtractLongs(0L, 
            json.opt(fieldA) == null ? null : json.opt(fieldA), 
            json.opt(fieldB) == null ? null : json.opt(fieldB));
    }

    /**
     * A missing key counts as 0, so the first call stores 1.
     */
    public static final void incrementCounter(String key, JSONObject target) {
        try {
            target.put(key, target.optLong(key, 0L) + 1L);
        } catch (Throwable e) { /* ignore */ }
    }

    /**
     * Copies every key from source into target and returns target. Nested objects are merged into
     * the target's existing object at that key, or into a new one. For example, source
     * {"a":{"x":1}} merged into target {"a":{"y":2}} leaves {"a":{"x":1,"y":2}}. All other values
     * overwrite. If anything throws, the remaining keys are skipped.
     */
    public static final JSONObject mergeJson(JSONObject source, JSONObject target) {
        try {
            Iterator<String> keys = source.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = source.opt(key);
                
                if (value instanceof JSONObject) {
                    // Recursive merge for nested JSON objects
                    JSONObject nestedSource = source.optJSONObject(key) == null ? new JSONObject() : source.optJSONObject(key);
                    JSONObject nestedTarget = target.optJSONObject(key) == null ? new JSONObject() : target.optJSONObject(key);
                    mergeJson(nestedSource, nestedTarget);
                    putJsonValue(nestedTarget, key, target);
                } else {
                    putJsonValue(value, key, target);
                }
            }
        } catch (Throwable e) { /* ignore */ }

        return target;
    }

    /**
     * Sources are merged in order, so later objects override earlier ones on conflicting keys;
     * null and non-JSONObject arguments are ignored.
     */
    public static final void mergeAllJson(JSONObject target, Object... sources) {
        for (Object source : sources) {
            if (source != null && source instanceof JSONObject) {
                mergeJson((JSONObject) source, target);
            }
        }
    }

    public static final void putJsonValue(Object value, String key, JSONObject target) {
        try {
            target.put(key, value);
        } catch (Throwable e) { /* ignore */ }
    }

    public static final void putIfPresent(Object value, String key, JSONObject target) {
        if (value != null) {
            putJsonValue(value, key, target);
        }
    }

    public static final void putIfNonNull(Object value, String key, JSONObject target) {
        if (value == null) return;
        try {
            target.put(key, value);
        } catch (Throwable e) { /* ignore */ }
    }

    /**
     * Each mapper runs over every key of the previous stage's result and produces a new object
     * with the same keys. A mapper that returns null drops the key, because org.json removes a key
     * that is put with a null value. The source is never modified. If a mapper throws, its partial
     * stage is discarded and the last complete stage is returned.
     */
    public static final JSONObject mapJsonKeys(JSONObject source, Function2<? super JSONObject, ? super String, ?>... mappers) {
        JSONObject current = source;
        try {
            for (Function2<? super JSONObject, ? super String, ?> mapper : mappers) {
                JSONObject result = new JSONObject();
                Iterator<String> keys = current.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    putJsonValue(mapper.invoke(current, key), key, result);
                }
                // The next mapper sees this stage's output, not the original source.
                current = result;
            }
        } catch (Throwable ignored) { /* ignore */ }
        return current;
    }
}
