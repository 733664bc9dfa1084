/*
 * Outcome of a setting fetch passed to SlaManager.applySettingResult. A null setting means
 * failure, with callbackStatus as the reason. The two JSON configs may be written to Keva when the
 * setting is stored.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public final class SettingResult {

    public final SlaSetting setting;
    public final CallbackStatus callbackStatus;
    public final JSONObject networkConfig;
    public final JSONObject eventConfig;

    public SettingResult(@Nullable SlaSetting setting, @NonNull CallbackStatus callbackStatus,
                  @Nullable JSONObject networkConfig, @Nullable JSONObject eventConfig) {
        this.setting = setting;
        this.callbackStatus = callbackStatus;
        this.networkConfig = networkConfig;
        this.eventConfig = eventConfig;
    }
}
