/*
 * Turns login funnel calls into AppLog events: each method builds a JSONObject from
 * AutoLoginEventParams, adds its own fields and logs it under a fixed event name. toJson writes
 * the extras first and the three enter fields after, so an extras key such as enter_from is
 * replaced by the params field. With org.json a null value removes the key, so a null enterFrom
 * also drops an extras entry of that name. put wraps the checked JSONException in an
 * IllegalArgumentException so callers need no try block.
 */
package X;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * The login funnel's events: notify (a login page shows), submit (a login is sent) and failure.
 * The leading arguments the callers pass as null/false and the last one (the call's
 * default-argument mask) carry nothing here.
 */
public final class EventReporter2 {
    private EventReporter2() {
    }

    public static void reportEvent(Object context, Boolean isSwitch, boolean isFirst, AutoLoginEventParams params, Object extra) {
        AppLogEventLogger.logEvent("login_notify", toJson(params));
    }

    public static void reportLoginEvent(Object context, Boolean isSwitch, boolean isFirst, String platform, AutoLoginEventParams params,
            boolean isFast, boolean isRetry, int mask) {
        JSONObject json = toJson(params);
        put(json, "platform", platform);
        AppLogEventLogger.logEvent("login_submit", json);
    }

    public static void reportLoginFailure(Object context, boolean isSwitch, int errorCode, String platform, AutoLoginEventParams params,
            Map<String, ? extends Object> extra, boolean isRetry, String loginType, int mask) {
        JSONObject json = toJson(params);
        put(json, "platform", platform);
        put(json, "error_code", errorCode);
        put(json, "login_type", loginType);
        // Entries of extra are written last, so one named platform, error_code, login_type or an
        // enter field replaces the value set before it.
        if (extra != null) {
            for (Map.Entry<String, ? extends Object> e : extra.entrySet()) {
                put(json, e.getKey(), e.getValue());
            }
        }
        AppLogEventLogger.logEvent("login_failure", json);
    }

    private static JSONObject toJson(AutoLoginEventParams params) {
        JSONObject json = new JSONObject();
        if (params.extras != null) {
            for (String key : params.extras.keySet()) {
                put(json, key, params.extras.get(key));
            }
        }
        put(json, "enter_from", params.enterFrom);
        put(json, "enter_method", params.enterMethod);
        put(json, "enter_type", params.enterType);
        return json;
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            // org.json throws JSONException here for a null key or a non-finite number such as
            // NaN.
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
