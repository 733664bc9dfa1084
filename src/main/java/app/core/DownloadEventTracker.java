/*
 * Static-only wrapper around AppLog.onEventV3; the private constructor prevents instances.
 */
package app.core;

import com.ss.android.common.applog.AppLog;

import org.json.JSONObject;

import java.util.Map;

/**
 * Sends an analytics event with string parameters through AppLog.
 */
public final class DownloadEventTracker {
    private DownloadEventTracker() {
    }

    public static void onEvent(String event, Map<String, String> params) {
        // A null map is sent as an empty JSON object, so onEventV3 always receives a non-null
        // object.
        AppLog.onEventV3(event, params == null ? new JSONObject() : new JSONObject(params));
    }
}
