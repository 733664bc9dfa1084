/*
 * Sends named analytics events through AppLog's V3 call, taking either a string map or a ready
 * JSONObject.
 */
package app.core;

import com.ss.android.common.applog.AppLog;

import org.json.JSONObject;

import java.util.Map;

/**
 * Sends an analytics event through AppLog.
 */
public final class AppLogV3Logger {
    public static void logEvent(String event, Map<String, String> params) {
        // The map is turned into a new JSONObject before sending, so every value is sent as a
        // string.
        AppLog.onEventV3(event, new JSONObject(params));
    }

    public static void logEvent(String event, JSONObject params) {
        AppLog.onEventV3(event, params);
    }
}
