package app.core;

import kotlin.jvm.functions.Function0;

public final class SpSettingsRepoProvider extends ArityFunction2 implements Function0 {

    public SpSettingsRepoProvider() { super(0); }

    @Override
    public final Object invoke() {
        // Returns preferences named sp_settings_request_v1 from the application context on each
        // call.
        return SharedPrefsProvider.getSharedPreferences(AppHolder.application, 0, "sp_settings_request_v1");
    }
}
