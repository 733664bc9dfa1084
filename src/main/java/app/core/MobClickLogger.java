/*
 * Packs the arguments into one JSONObject, storing the event name under "tag", and copies every
 * top-level key of extJson over it. The result is then sent through AppLog.onEventV3 under the
 * event name.
 */
package app.core;

import android.content.Context;

import com.ss.android.common.applog.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Sends a legacy analytics event (category, event, label, value, extra value and extra JSON) as an
 * AppLog event of the same name.
 */
public final class MobClickLogger {
    private MobClickLogger() {
    }

    public static void onEvent(Context context, String category, String event, String label, long value, long extValue, JSONObject extJson) {
        JSONObject params = new JSONObject();
        try {
            params.put("category", category);
            params.put("tag", event);
            params.put("label", label);
            params.put("value", value);
            params.put("ext_value", extValue);
            if (extJson != null) {
                // These keys are copied last, so an extJson key such as "label" replaces the
                // argument value of the same name.
                Iterator<String> keys = extJson.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    params.put(key, extJson.opt(key));
                }
            }
        } catch (JSONException ignored) {
        }
        // The event is sent even when a put threw, carrying only the keys set before the failure.
        AppLog.onEventV3(event, params);
    }
}
