/*
 * Keeps one process-wide concurrent map from scene key to ReusePool; getCache returns the live
 * map, so callers add and remove pools in it directly.
 */
package X;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The reuse pools of hybrid kit views, one per scene key (ReuseKeys.of).
 */
public final class ReuseViewChecker {
    private static final Map<String, ReusePool> cache = new ConcurrentHashMap<>();

    private ReuseViewChecker() {
    }

    public static Map<String, ReusePool> getCache() {
        return cache;
    }
}
