/*
 * Static volatile flags read through plain getters, plus a helper that logs a warning when a fresh
 * and a cached description differ.
 */
package app.core;

import android.util.Log;

/**
 * Switches of the active-network-info cache: enabled turns the cache on, cacheAllowed lets a value
 * be served from it, checkEnabled compares each served value with a fresh one and reports a
 * difference. All are off until something switches them on.
 */
public final class NetworkInfoCacheConfig {
    public static volatile boolean enabled;
    public static volatile boolean cacheAllowed;
    public static volatile boolean checkEnabled;

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isCacheAllowed() {
        return cacheAllowed;
    }

    public static boolean isCheckEnabled() {
        return checkEnabled;
    }

    /**
     * fresh must not be null, since equals is called on it. A null cached value counts as
     * different and is logged, and equal strings log nothing.
     */
    public static void reportMismatch(String fresh, String cached) {
        if (!fresh.equals(cached)) {
            Log.w("NetworkInfoCache", "cached network info differs: fresh=" + fresh + " cached=" + cached);
        }
    }
}
