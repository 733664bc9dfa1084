// Stand-in for ByteDance's AppLog analytics SDK: no events leave the device; the last events are
// kept in memory and written to the log.
package com.ss.android.common.applog;

import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class AppLog {
    public static final List<String> events = new ArrayList<>();

    public static void onEventV3(String event, JSONObject params) {
        synchronized (events) {
            events.add(event);
        }
        Log.i("AppLog", event + " " + params);
    }
}
