/*
 * Singleton facade: the static getInt and getConfig both route through the one instance, and every
 * typed getter funnels into getConfigValue, which asks SettingsManager for the key with the
 * caller's default.
 */
package X;

import com.bytedance.ies.abmock.SettingsManager;

/**
 * Reads AB / settings values by key from the settings the app has received. A key that is
 * missing or cannot be read as the asked type gives the caller's default.
 */
public final class AbTestManager {
    private static final AbTestManager INSTANCE = new AbTestManager();

    private AbTestManager() {
    }

    public static AbTestManager getInstance() {
        return INSTANCE;
    }

    /** The manager the static getters read through. */
    public static AbTestManager getConfig() {
        return INSTANCE;
    }

    /**
     * Static shortcut for callers without an instance; it gives the same result as
     * getInstance().getIntValue(...).
     */
    public static int getInt(int flags, String key, boolean sticky, int defaultValue) {
        return INSTANCE.getIntValue(flags, key, sticky, defaultValue);
    }

    public <T> T getConfigValue(Class<T> type, T defaultValue, String key, boolean sticky) {
        // The returned value comes from SettingsManager by key and type; for a missing key,
        // getIntValue(31744, "k", true, 5) gives 5.
        return SettingsManager.getInstance().getValue(key, type, defaultValue);
    }

    /** flags is the value-source mask the callers pass (31744 everywhere); the value itself comes from the settings. */
    public int getIntValue(int flags, String key, boolean sticky, int defaultValue) {
        return getConfigValue(Integer.class, defaultValue, key, sticky);
    }

    public boolean getBooleanValue(int flags, String key, boolean sticky, boolean defaultValue) {
        // The Boolean result is unboxed here, so a default of false gives false for a missing key.
        return getConfigValue(Boolean.class, defaultValue, key, sticky);
    }
}
