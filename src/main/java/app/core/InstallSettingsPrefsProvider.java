/*
 * A BaseFunction that returns the install settings' preferences. The file name comes from the
 * settings, with "ug_install_settings_pref" as the fallback passed to getSettingName.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

public final class InstallSettingsPrefsProvider extends BaseFunction {
    /**
     * Given to PreferenceProvider.getSettingName to pick the preferences file name.
     */
    public final InstallSettings settings;

    public InstallSettingsPrefsProvider(InstallSettings settings) {
        this.settings = settings;
    }

    @Override
    public final Object getPrefs(Object[] params) {
        // params[0] must be a Context. The default name uses PreferenceProvider.forContext; any
        // other name opens that file with mode 0, MODE_PRIVATE.
        String settingName = PreferenceProvider.getSettingName(this.settings, "ug_install_settings_pref");
        Context context = (Context) params[0];
        // The name is compared by content, so an equal string built elsewhere still takes the
        // PreferenceProvider path.
        return TextUtils.equals(settingName, "ug_install_settings_pref") ? PreferenceProvider.forContext(context) : SafeSharedPreferences.getSharedPreferences(context, 0, settingName);
    }
}
