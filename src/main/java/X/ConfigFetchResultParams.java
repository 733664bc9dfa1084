/*
 * JSON object prebuilt with one integer field that records whether a config fetch succeeded.
 */
package X;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The category of the "config_fetch_success" monitor event: success 1 or 0.
 */
public final class ConfigFetchResultParams extends JSONObject {
    public ConfigFetchResultParams(boolean success) {
        try {
            // The key is a non-null literal, so the put succeeds and the checked exception has
            // nothing to report.
            put("success", success ? 1 : 0);
        } catch (JSONException ignored) {
        }
    }
}
