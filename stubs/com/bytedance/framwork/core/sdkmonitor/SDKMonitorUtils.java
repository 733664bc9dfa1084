// Stand-in for ByteDance's SDK monitor set-up (sdkmonitor): keeps each app id's settings and report URLs and, once
// initialised, the monitor instance for that id. No monitor server is reached from here.
package com.bytedance.framwork.core.sdkmonitor;

import android.content.Context;

import app.core.CommonParamsSource;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SDKMonitorUtils {
    public static final Map<String, List<String>> settingUrls = new ConcurrentHashMap<>();
    public static final Map<String, List<String>> reportUrls = new ConcurrentHashMap<>();
    private static final Map<String, SDKMonitor> monitors = new ConcurrentHashMap<>();

    /** Sets the URLs the monitor of an app id reads its settings from. */
    public static void LC(String aid, List<String> urls) {
        settingUrls.put(aid, urls);
    }

    /** Sets the URLs the monitor of an app id sends its reports to. */
    public static void LCC(String aid, List<String> urls) {
        reportUrls.put(aid, urls);
    }

    /** Initialises the monitor of an app id with its header and common-params source (once per id). */
    public static void LBL(Context context, String aid, JSONObject header, CommonParamsSource params) {
        monitors.putIfAbsent(aid, new SDKMonitor(aid, header, params));
    }

    /** The monitor of an app id, or null before LBL has initialised it. */
    public static SDKMonitor LB(String aid) {
        return monitors.get(aid);
    }
}
