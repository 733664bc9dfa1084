/*
 * Holds static maps shared across threads: threadFlags, keyed by thread hash code, and keyFlags,
 * set per key. release clears only the calling thread's entry. applyKeys hands each listed key,
 * together with the extras object, to ConfigPreparer.applyString in array order.
 */
package app.core;

import X.ConfigPreparer;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Static state of the AB config center: the threads reading through AbSettings.getValue, the
 * per-key flags ConfigManager sets, and the extra values a settings payload carries for its keys.
 */
public final class ConfigInitializer {
    /** Hash codes of the threads inside AbSettings.getValue. */
    public static final Map<Integer, Boolean> threadFlags = new ConcurrentHashMap<>();
    public static final Map<String, Boolean> keyFlags = new ConcurrentHashMap<>();

    public static void release() {
        // Removes only the current thread's entry, so it must run on the same thread that added
        // it.
        threadFlags.remove(Thread.currentThread().hashCode());
    }

    public static void setKeyFlag(String key, boolean flag) {
        // A later call for the same key overwrites the earlier flag, and a null key makes
        // ConcurrentHashMap throw.
        keyFlags.put(key, flag);
    }

    /**
     * Writes the payload's extra value ({"val": ...}) of each listed key to the config center
     * store; with no key list, nothing is written.
     */
    public static void applyKeys(JsonObject extras, String[] keys) {
        // An empty array also writes nothing, since the loop never runs.
        if (keys == null) {
            return;
        }
        for (String key : keys) {
            ConfigPreparer.applyString(key, extras);
        }
    }
}
