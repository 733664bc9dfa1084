/*
 * Static shared instance, a version that stays at -1 until set, the user id, and a concurrent map
 * of entries.
 */
package app.core;

import java.util.concurrent.ConcurrentHashMap;

public final class JsonCacheStore {
    public static JsonCacheStore instance;
    public static int version = -1;
    public static String currentUserId;
    public final ConcurrentHashMap<String, JsonCacheEntry> entries = new ConcurrentHashMap<>();
}
