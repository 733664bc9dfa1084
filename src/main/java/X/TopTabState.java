/*
 * Process-wide static state with thread-safe access: a volatile flag and a concurrent key set.
 */
package X;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The top tab state: whether it was loaded from the cache, and the config keys it holds.
 */
public final class TopTabState {
    public static volatile boolean cached;
    public static final Set<String> keys = ConcurrentHashMap.newKeySet();

    public static boolean isCached() {
        return cached;
    }

    public static Set<String> getKeys() {
        // Returns the live set, not a copy, so changes made by callers are shared.
        return keys;
    }
}
