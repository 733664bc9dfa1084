// Stand-in for ByteDance's AppLog analytics SDK: no events leave the device; the last events are
// kept in memory and written to the log, and activeUser records when the user was last active. The header
// (custom fields, AB vids, header callbacks) is built here as the SDK would put it on each event batch.
package com.ss.android.common.applog;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import app.core.JsonCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class AppLog {
    public static final List<String> events = new ArrayList<>();
    public static volatile long lastActiveTime;
    /** The user id events are tagged with (0 until a user is set). */
    public static volatile long userId;

    public static void setUserId(long id) {
        userId = id;
    }
    private static final List<JsonCallback> headerCallbacks = new ArrayList<>();
    private static volatile Bundle customerHeader = new Bundle();

    public static void registerHeaderCustomCallback(JsonCallback callback) {
        synchronized (headerCallbacks) {
            headerCallbacks.add(callback);
        }
    }

    public static void setCustomerHeader(Bundle header) {
        customerHeader = header == null ? new Bundle() : new Bundle(header);
    }

    /** The header sent with each event batch: the customer fields, then what each header callback adds. */
    public static JSONObject getHeader() {
        JSONObject header = new JSONObject();
        Bundle custom = customerHeader;
        for (String key : custom.keySet()) {
            try {
                header.put(key, custom.get(key));
            } catch (JSONException ignored) {
            }
        }
        if (sAbSDKVersion != null) {
            try {
                header.put("ab_sdk_version", sAbSDKVersion);
            } catch (JSONException ignored) {
            }
        }
        synchronized (headerCallbacks) {
            for (JsonCallback callback : headerCallbacks) {
                callback.onResult(header);
            }
        }
        return header;
    }

    /** A copy of the header: changes to it do not reach the SDK's own. */
    public static JSONObject getHeaderCopy() {
        return getHeader();
    }

    /** The device id the log server assigns on registration; no server is reached here, so none is assigned (null). */
    public static volatile String serverDeviceId;

    public static String getServerDeviceId() {
        return serverDeviceId;
    }

    /** The ids the device was registered with: only the device id is known here (no register server). */
    public static void getSSIDs(java.util.Map<String, String> map) {
        if (map == null) {
            return;
        }
        String deviceId = serverDeviceId;
        if (deviceId != null && !deviceId.isEmpty()) {
            map.put("device_id", deviceId);
        }
    }

    public static void onEventV3(String event, JSONObject params) {
        synchronized (events) {
            events.add(event);
        }
        Log.i("AppLog", event + " " + params);
    }

    public static void activeUser(Context context) {
        lastActiveTime = System.currentTimeMillis();
    }

    /** Whether events go through the BDTracker pipeline instead of AppLog's own. */
    public static volatile boolean switchToBdtracker;

    public static void setSwitchToBdtracker(boolean enable, Object config, Object callback, Object extra) {
        switchToBdtracker = enable;
    }

    /** The id of this log session: one per process here (the SDK starts a new one after a long background stay). */
    private static final String sessionId = java.util.UUID.randomUUID().toString();

    public static String getCurrentSessionId() {
        return sessionId;
    }

    /** A misc log entry (a type and its data), kept with the events. */
    public static void recordMiscLog(Context context, String logType, JSONObject data) {
        synchronized (events) {
            events.add(logType);
        }
        Log.i("AppLog", "misc " + logType + " " + data);
    }

    /** The AB vids the app is in (comma-separated); sent in the header as ab_sdk_version. */
    public static volatile String sAbSDKVersion;

    public static void setAbSDKVersion(String abSdkVersion) {
        sAbSDKVersion = abSdkVersion;
    }
}
