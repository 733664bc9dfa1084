/*
 * Writes int settings through the store's SharedPreferences.
 */
package X;

import app.core.SettingsStore;

/**
 * Settings values kept on the device for the next cold start (the settings store).
 */
public final class SettingsCache {
    private SettingsCache() {
    }

    public static void storeInt(int value, String key) {
        // The value comes before the key here, the reverse of putInt; apply saves asynchronously,
        // so this returns before the disk write.
        SettingsStore.instance.getPrefs().edit().putInt(key, value).apply();
    }
}
