// Stand-in for ByteDance APM's agent (the APM SDK is not in this build): a common log is written to the Android log instead of being uploaded.
package com.bytedance.apm;

import android.util.Log;

import org.json.JSONObject;

public final class ApmAgent {
    private ApmAgent() {
    }

    public static void monitorCommonLog(String logType, JSONObject log) {
        Log.i("ApmAgent", logType + " " + log);
    }
}
