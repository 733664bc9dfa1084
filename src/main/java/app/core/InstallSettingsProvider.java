/*
 * Lazily creates the shared preferences named ug_install_settings_pref in mode 0, taking the
 * Context from the first create argument.
 */
package app.core;

import android.content.Context;

public final class InstallSettingsProvider extends LazyValue {

    @Override
    public final Object create(Object[] args) {
        return SafeSharedPreferences.getSharedPreferences((Context) args[0], 0, "ug_install_settings_pref");
    }
}
