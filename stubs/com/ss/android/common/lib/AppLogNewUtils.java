// Stand-in for the AppLog SDK's event helper: turns Bundle parameters into the JSON form and hands
// every event to the AppLog stand-in.
package com.ss.android.common.lib;

import android.os.Bundle;

import com.ss.android.common.applog.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppLogNewUtils {
    private AppLogNewUtils() {
    }

    public static void onEventV3(String event, JSONObject params) {
        AppLog.onEventV3(event, params);
    }

    public static void onEvent(String event, Bundle params) {
        JSONObject json = new JSONObject();
        if (params != null) {
            for (String key : params.keySet()) {
                try {
                    json.put(key, params.get(key));
                } catch (JSONException ignored) {
                    // keys are strings, so put only fails on a non-finite number: leave it out
                }
            }
        }
        AppLog.onEventV3(event, json);
    }

    public static void logEvent(String event, Bundle params) {
        onEvent(event, params);
    }
}
