/*
 * Caches SharedPreferences per file name in a static map and reads snapshots from them: the
 * Integer entries of CLIENT_EXPERIMENT_CACHE_TAG, the String entries of a named file, and a copy
 * of one string set from SP_EXPERIMENT_CACHE.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

public final class ExperimentPrefs {
    public static final Map<String, SharedPreferences> prefsCache = new HashMap<>();

    public static final Map getClientExperimentInts(Context context) {
        SharedPreferences prefs = getPrefs(context, "CLIENT_EXPERIMENT_CACHE_TAG");
        // A new map is returned, so edits to it never reach the preferences.
        Map ints = new ConcurrentHashMap();
        Map all = prefs.getAll();
        // Long, Boolean, String and other non-Integer values are skipped.
        for (Map.Entry entry : ((Set<Map.Entry>) all.entrySet())) {
            if (entry.getValue() instanceof Integer) {
                ints.put(entry.getKey(), entry.getValue());
            }
        }
        return ints;
    }

    public static final Map<String, String> getStringValues(Context context, String prefsName) {
        SharedPreferences prefs = getPrefs(context, prefsName);
        Map strings = new ConcurrentHashMap();
        Map all = prefs.getAll();
        for (Map.Entry entry : ((Set<Map.Entry>) all.entrySet())) {
            if (entry.getValue() instanceof String) {
                strings.put((String) entry.getKey(), (String) entry.getValue());
            }
        }
        return strings;
    }

    /** Cached prefs by name; falls back to device-protected storage when opening fails. */
    public static SharedPreferences getPrefs(Context context, String name) {
        // A cached instance is reused; entries are never evicted.
        if (prefsCache.get(name) != null) {
            return prefsCache.get(name);
        }
        try {
            SharedPreferences prefs = SafeSharedPreferences.getSharedPreferences(context, 0, name);
            prefsCache.put(name, prefs);
            return prefs;
        } catch (Exception e) {
            // Device-protected storage contexts exist only from API 24, so older releases end with
            // a RuntimeException instead.
            if (Build.VERSION.SDK_INT < 24) {
                throw new RuntimeException("");
            }
            // Second attempt; an exception here propagates to the caller.
            SharedPreferences prefs = SafeSharedPreferences.getSharedPreferences(
                    context.createDeviceProtectedStorageContext(), 0, name);
            prefsCache.put(name, prefs);
            return prefs;
        }
    }

    public static final Set getStringSet2(Context context, String key) {
        SharedPreferences prefs = getPrefs(context, "SP_EXPERIMENT_CACHE");
        // An absent key gives an empty set.
        Set set = prefs.getStringSet(key, new ConcurrentSkipListSet());
        // Copies into a sorted set the caller may change without touching the stored one.
        return new ConcurrentSkipListSet(set);
    }
}
