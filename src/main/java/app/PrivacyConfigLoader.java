/*
 * Builds a Retrofit API for the base URL, fetches the restriction JSON, and on success parses it
 * with Gson into PrivacySettingsStore.restriction.
 */
package app;

import X.PrivacySettingsStore;

import app.core.ApiBaseUrl;

import bolts.Task;

import com.google.gson.Gson;
import com.ss.android.ugc.aweme.compliance.api.model.PrivacySettingsRestriction;
import com.ss.android.ugc.aweme.compliance.privacy.data.PrivacyRestrictionApi;
import com.ss.android.ugc.aweme.compliance.privacy.data.PrivacyRestrictionResponse;
import com.ss.android.ugc.aweme.minilite.network.impl.RetrofitFactory;

/**
 * Loads the privacy settings config: the restrictions the server puts on each privacy setting,
 * kept in PrivacySettingsStore. A failed or refused request keeps what was loaded before.
 */
public final class PrivacyConfigLoader {
    public static Task<Void> load() {
        PrivacyRestrictionApi api = RetrofitFactory.getInstance().create(ApiBaseUrl.BASE_URL).retrofit.create(PrivacyRestrictionApi.class);
        // onSuccess runs the continuation only when the fetch succeeds; a failed or cancelled
        // fetch passes its error or cancellation on to the returned task, and the store is not
        // touched.
        return api.fetchPrivacyRestriction().onSuccess(task -> {
            PrivacyRestrictionResponse response = task.getResult();
            // All three checks must pass; e.g. a reply with status_code 8 leaves the stored
            // restriction as it was.
            if (response != null && response.status_code == 0 && response.getPrivacySettingRestriction() != null) {
                // A malformed string makes fromJson throw, which faults the returned task instead
                // of storing anything.
                PrivacySettingsStore.restriction = new Gson().fromJson(response.getPrivacySettingRestriction(), PrivacySettingsRestriction.class);
            }
            return null;
        });
    }
}
