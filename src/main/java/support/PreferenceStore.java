/*
 * instance is the only object in use. Every call looks up the runtime context again, so values are
 * kept from the moment a context is set. apply writes to disk in the background, while reads in
 * the same process see the value at once.
 */
package support;

import android.content.Context;
import android.content.SharedPreferences;

import common.LiteRuntime;

/**
 * The lite editor's persisted values (the HEVC test result), in the SDK runtime context's shared
 * preferences. Without a runtime context nothing is kept and reads give the default.
 */
public final class PreferenceStore {
    public static final PreferenceStore instance = new PreferenceStore();

    private SharedPreferences prefs() {
        Context context = LiteRuntime.INSTANCE.env.context;
        // The file is "velite_sdk", opened in private mode.
        return context != null ? context.getSharedPreferences("velite_sdk", Context.MODE_PRIVATE) : null;
    }

    public int getInt(String key, int defaultValue) {
        SharedPreferences prefs = prefs();
        return prefs != null ? prefs.getInt(key, defaultValue) : defaultValue;
    }

    public void storeInt(String key, int value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putInt(key, value).apply();
        }
    }
}
