/*
 * Looks up values in a JSONObject by a plain key or a dotted path and memoizes successful lookups
 * in a per-instance map. The typed getters resolve a path and then fall back to a default when the
 * value is missing or has the wrong type.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;


import org.json.JSONObject;

public final class JsonResolver {

    public final JSONObject json;
    public final Map<String, Object> cache;

    public JsonResolver(JSONObject json) {
        this.json = json;
        this.cache = new HashMap<>();
    }

    /**
     * A literal key wins over a dotted path: for "a.b.c", a top-level key "a.b.c" is tried first.
     * Failing that, the path is split at the last dot, "a.b" is resolved recursively (which may in
     * turn resolve "a"), and then "c" is read from the result. Failed lookups are not cached, so a
     * repeated miss walks the path again.
     */
    public final Object resolvePath(String path) {
        if (path.isEmpty()) return null;
        if (cache.containsKey(path)) return cache.get(path);

        // Direct key lookup
        if (json.has(path)) {
            Object value = json.opt(path);
            if (!cache.containsKey(path)) cache.put(path, value);
            return value;
        }

        // Dotted path lookup
        int dotIndex = path.lastIndexOf(".");
        if (dotIndex < 0) return null;

        String firstPart = path.substring(0, dotIndex);
        String remaining = path.substring(dotIndex + 1);
        Object parentObj = resolvePath(firstPart);

        // Path resolution stops here when the parent is missing or is not an object, for example
        // when it is an array or a number.
        if (parentObj == null || !(parentObj instanceof JSONObject)) return null;

        Object resolved = ((JSONObject) parentObj).opt(remaining);
        if (resolved == null) return null;

        if (!cache.containsKey(path)) cache.put(path, resolved);
        return resolved;
    }

    /**
     * Note that the default comes first here, unlike getString; any Number, including a double, is
     * truncated through longValue.
     */
    public final Long getLong(Long defaultValue, String key) {
        Object value = resolvePath(key);
        return (value != null && value instanceof Number) ? ((Number) value).longValue() : defaultValue;
    }

    public final String getString(String key, String defaultValue) {
        Object value = resolvePath(key);
        return (value != null && value instanceof String) ? (String) value : defaultValue;
    }
}
