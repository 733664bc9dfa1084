/*
 * Receives each analytics event and copies its name and parameters into AppLog.onEventV3.
 */
package X;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ss.android.common.applog.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mirrors each analytics-SDK event into the app's own event log.
 */
public final class AnalyticsEventListener implements FirebaseAnalytics.OnEventListener {
    @Override
    public void onEvent(String name, Bundle params) {
        JSONObject json = new JSONObject();
        // A null bundle still logs the event, with empty params.
        if (params != null) {
            for (String key : params.keySet()) {
                try {
                    // Every value is stringified, so numbers arrive as text: 3 becomes "3", and a
                    // null value becomes "null".
                    json.put(key, String.valueOf(params.get(key)));
                } catch (JSONException ignored) {
                }
            }
        }
        AppLog.onEventV3(name, json);
    }
}
