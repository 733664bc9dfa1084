/*
 * Logs restrict_mode_status_change with is_teen_mode set to 1 or 0; for example,
 * notifyChanged(true) sends is_teen_mode 1.
 */
package X;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports a change of the effective restricted-mode state.
 */
public final class RestrictModeNotifier {
    private RestrictModeNotifier() {
    }

    public static void notifyChanged(boolean teenMode) {
        JSONObject params = new JSONObject();
        try {
            params.put("is_teen_mode", teenMode ? 1 : 0);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        AppLogEventLogger.onEventV3("restrict_mode_status_change", params);
    }
}
