/*
 * Persists one config string and its version in a private SharedPreferences file named
 * "location_config_cache_" plus the process name. Every accessor synchronizes on the instance.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

public final class LocationConfigCache {
    private static final String KEY_CONFIG = "config";
    private static final String KEY_VERSION = "version";

    public final SharedPreferences prefs;

    public LocationConfigCache(Context context, String processName) {
        prefs = SafeSharedPreferences.getSharedPreferences(context, Context.MODE_PRIVATE,
                "location_config_cache_".concat(processName));
    }

    public synchronized String getVersion() {
        String version = prefs.getString(KEY_VERSION, "0");
        // A missing key yields "0", and the extra check keeps the result non-null.
        return version == null ? "0" : version;
    }

    public synchronized String getConfig() {
        return prefs.getString(KEY_CONFIG, null);
    }

    public synchronized void saveConfig(String config, String version) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEY_CONFIG, config);
        editor.putString(KEY_VERSION, version);
        // Config and version are written in one editor and applied together, with the disk write
        // done asynchronously.
        editor.apply();
    }

    public synchronized void clear() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(KEY_CONFIG);
        editor.remove(KEY_VERSION);
        editor.apply();
    }
}
