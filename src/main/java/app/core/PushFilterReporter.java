/*
 * Logs a push_filter event built from the message, the filter type and the top-activity state, and
 * adds the given reason.
 */
package app.core;

import java.util.Map;

import org.json.JSONObject;

public final class PushFilterReporter {
    public static void reportFiltered(PushMessage pushMessage, int type, String reason) {
        // the flag is true only when there is no top activity
        Map params = PushFilterBuilder.buildParams(type, pushMessage, !(ActivityRegistry.getTopActivity() instanceof Object));
        JSONObject jSONObject = new JSONObject(params);
        try {
            // If adding the reason fails, the error is only printed and the event is still logged
            // without a reason.
            jSONObject.put("reason", reason);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppLogV3Logger.logJsonEvent("push_filter", jSONObject);
    }
}
