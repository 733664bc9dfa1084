/*
 * Forwards a JSON log to the APM agent's common-log monitor; upload takes (log, logType) and
 * passes them as (logType, log).
 */
package app.core;

import com.bytedance.apm.ApmAgent;

import org.json.JSONObject;

/**
 * Hands a log of one log type to APM for upload.
 */
public final class ApmLogUploader {
    private ApmLogUploader() {
    }

    public static void upload(JSONObject log, String logType) {
        ApmAgent.monitorCommonLog(logType, log);
    }
}
