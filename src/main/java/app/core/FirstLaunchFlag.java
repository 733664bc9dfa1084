/*
 * Caches the first-launch flag read from the prefs_feed_check repo, which defaults to true when
 * the key is unset. Returns null until the application is set, and the second null check keeps the
 * first stored value when threads race.
 */
package app.core;

import com.bytedance.keva.KevaImpl;

public final class FirstLaunchFlag {
    public static volatile Boolean cachedValue = null;

    public static Boolean isFirstLaunch() {
        if (cachedValue == null && AppContextManager.application != null) {
            boolean firstLaunch = KevaImpl.getRepo("prefs_feed_check", 0).getBoolean("key_first_launch", true);
            if (cachedValue == null) {
                cachedValue = firstLaunch;
            }
        }
        return cachedValue;
    }
}
