/*
 * Builds one JSON object per scene and hands it to ApmAgent under "perf_scene". The private
 * constructor leaves only the static send.
 */
package app.core;

import com.bytedance.apm.ApmAgent;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports a performance scene to APM's common log: its name, frame rate, duration, frame-time
 * histogram and tags.
 */
public final class PerfReporter {
    private PerfReporter() {
    }

    public static void send(String name, double fps, long durationMs, JSONObject histogram, Map<String, String> tags) {
        JSONObject log = new JSONObject();
        try {
            log.put("scene", name);
            log.put("fps", fps);
            log.put("duration", durationMs);
            log.put("frame_time", histogram);
            // Tags are optional: with null the log simply has no tags key.
            if (tags != null) {
                log.put("tags", new JSONObject(tags));
            }
        } catch (JSONException e) {
            // If any put fails, for instance on a NaN or infinite fps that JSONObject rejects,
            // nothing is sent.
            return;
        }
        ApmAgent.monitorCommonLog("perf_scene", log);
    }
}
