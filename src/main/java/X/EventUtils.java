/*
 * Process-wide store of common event parameters in a concurrent map; providers and collectors sit
 * in copy-on-write lists that iterate over a snapshot.
 */
package X;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Parameters common to every event: fixed values, plus the providers and collectors that add
 * their own.
 */
public final class EventUtils {
    public static final Map<String, String> params = new ConcurrentHashMap<>();
    public static final List<Object> providers = new CopyOnWriteArrayList<>();
    public static final List<Object> collectors = new CopyOnWriteArrayList<>();

    private EventUtils() {
    }

    public static void put(String key, String value) {
        // ConcurrentHashMap rejects null keys and values, so a pair with either null is dropped
        // here instead of throwing.
        if (key != null && value != null) {
            params.put(key, value);
        }
    }

    /** Puts the common event parameters into a request's params (isApi: for an API request; the fixed values are the same). */
    public static void addCommonParams(Map<String, String> target, boolean isApi) {
        // putAll replaces target entries with the same key, so common values override ones the
        // request already set.
        target.putAll(params);
    }

    public static void addProvider(Object provider) {
        providers.add(provider);
    }

    public static void addCollector(Object collector) {
        collectors.add(collector);
    }
}
