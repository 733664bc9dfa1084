/*
 * Provider of SharedPreferences that keeps an InstallSettings instance given at construction.
 */
package app.core;

import android.content.SharedPreferences;

public final class SharedPreferencesProvider extends BaseProvider<SharedPreferences> {

    public final InstallSettings settings;

    public SharedPreferencesProvider(InstallSettings settings) {
        this.settings = settings;
    }
}
