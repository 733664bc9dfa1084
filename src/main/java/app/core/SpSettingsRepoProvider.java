/*
 * Opens the application's shared preferences file sp_settings_request_v1 with mode 0 through
 * SharedPrefsProvider and returns it.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SpSettingsRepoProvider extends Lambda implements Function0 {

    public SpSettingsRepoProvider() { super(0); }

    @Override
    public final Object invoke() {
        return SharedPrefsProvider.getSharedPreferences(AppHolder.application, 0, "sp_settings_request_v1");
    }
}
