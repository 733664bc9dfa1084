/*
 * Opens the private settings_store preferences through the application object held by
 * AppContextManager.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The settings values kept on the device (SharedPreferences "settings_store"); ExperimentSettings asks it whether a
 * key has a stored value.
 */
public final class SettingsStore {
    public static final SettingsStore instance = new SettingsStore();

    /**
     * Calls getSharedPreferences on every use rather than keeping a reference, so
     * AppContextManager.application must already be set.
     */
    public SharedPreferences getPrefs() {
        return AppContextManager.application.getSharedPreferences("settings_store", Context.MODE_PRIVATE);
    }
}
