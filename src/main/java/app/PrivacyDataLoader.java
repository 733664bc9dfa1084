/*
 * Follows the same path as the config load, but for the user's own settings, which are stored as
 * returned without parsing.
 */
package app;

import X.PrivacySettingsStore;

import app.core.ApiBaseUrl;

import bolts.Task;

import com.ss.android.ugc.aweme.compliance.privacy.data.PrivacyUserSettingsDataApi;
import com.ss.android.ugc.aweme.compliance.privacy.data.PrivacyUserSettingsResponse;
import com.ss.android.ugc.aweme.minilite.network.impl.RetrofitFactory;

/**
 * Loads the privacy settings data: the logged-in user's own privacy settings, kept in
 * PrivacySettingsStore. A failed or refused request keeps what was loaded before.
 */
public final class PrivacyDataLoader {
    public static Task<Void> load() {
        PrivacyUserSettingsDataApi api = RetrofitFactory.getInstance().create(ApiBaseUrl.BASE_URL).retrofit.create(PrivacyUserSettingsDataApi.class);
        // The Retrofit API is rebuilt on every call; the returned task ends with null once the
        // reply is handled, or carries the request's error.
        return api.getPrivacyUserSettings().onSuccess(task -> {
            PrivacyUserSettingsResponse response = task.getResult();
            // A non-zero status_code or null settings keeps the earlier value; a good reply
            // replaces it wholesale, not merged.
            if (response != null && response.status_code == 0 && response.getPrivacyUserSettings() != null) {
                PrivacySettingsStore.userSettings = response.getPrivacyUserSettings();
            }
            return null;
        });
    }
}
