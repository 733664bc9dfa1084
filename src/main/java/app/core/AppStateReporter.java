/*
 * Sends one analytics event for each back press, with is_exit set to 1 for the leaving press and 0
 * otherwise.
 */
package app.core;

import com.ss.android.common.lib.AppLogNewUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports a back press on the main page: exiting false is the first press (the app stays and
 * asks for a second one), true the press that leaves.
 */
public final class AppStateReporter {
    public static void reportExit(boolean exiting) {
        JSONObject params = new JSONObject();
        try {
            params.put("is_exit", exiting ? 1 : 0);
        } catch (JSONException e) {
            // With a literal key and an int value this put does not throw; if it ever did, the
            // event is dropped instead of being sent without is_exit.
            return;
        }
        AppLogNewUtils.onEventV3("mini_app_back_press", params);
    }
}
