// Stand-in for ByteDance's SDK monitor instance: reports stay on the device; each is written to the log and the
// last ones are kept in memory.
package com.bytedance.framwork.core.sdkmonitor;

import android.util.Log;

import app.core.CommonParamsSource;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class SDKMonitor {
    public final String aid;
    public final JSONObject header;
    public final CommonParamsSource params;
    public final List<String> reports = new ArrayList<>();

    public SDKMonitor(String aid, JSONObject header, CommonParamsSource params) {
        this.aid = aid;
        this.header = header;
        this.params = params;
    }

    private void keep(String kind, String report) {
        synchronized (reports) {
            if (reports.size() >= 100) {
                reports.remove(0);
            }
            reports.add(kind + " " + report);
        }
        Log.i("SDKMonitor", aid + " " + kind + " " + report);
    }

    /** A service-monitor event of a category. */
    public void LFFFF(String category, JSONObject data) {
        keep("service", category + " " + data);
    }

    /** A log entry of a type with its data. */
    public void LFFLLL(String type, JSONObject data, JSONObject metric, JSONObject extra) {
        keep("log", type + " " + data);
    }

    /** An API call counted (duration, send time, url, ip, trace code, status, extra). */
    public void LFF(long duration, long sendTime, String url, String ip, String traceCode, int status, JSONObject extra) {
        keep("api_count", url + " " + status + " " + duration + "ms");
    }

    /** An API call sampled for the success rate (same arguments as LFF). */
    public void LFI(long duration, long sendTime, String url, String ip, String traceCode, int status, JSONObject extra) {
        keep("api_rate", url + " " + status + " " + duration + "ms");
    }
}
