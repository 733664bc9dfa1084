/*
 * Sends stage timings to PerfMonitor under a prefixed event name.
 */
package common;

import X.PerfMonitor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports how long a hybrid engine stage took, as a performance event "pbh_engine_<stage>".
 */
public final class EngineMonitor {
    private EngineMonitor() {
    }

    public static void reportDuration(long durationMillis, String stage) {
        try {
            // For stage load and 35 ms, sends event pbh_engine_load with a duration of 35. If a
            // JSONException is thrown, the report is dropped with no trace.
            PerfMonitor.report("pbh_engine_" + stage, null, new JSONObject().put("duration", durationMillis));
        } catch (JSONException ignored) {
        }
    }
}
