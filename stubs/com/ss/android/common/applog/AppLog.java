// Stand-in for ByteDance's AppLog analytics SDK: no events leave the device; the last events are
// kept in memory and written to the log, and activeUser records when the user was last active.
package com.ss.android.common.applog;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class AppLog {
    public static final List<String> events = new ArrayList<>();
    public static volatile long lastActiveTime;

    public static void onEventV3(String event, JSONObject params) {
        synchronized (events) {
            events.add(event);
        }
        Log.i("AppLog", event + " " + params);
    }

    public static void activeUser(Context context) {
        lastActiveTime = System.currentTimeMillis();
    }
}
