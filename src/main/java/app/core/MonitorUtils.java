/*
 * Forwards a monitor event to X.MonitorReporter.report and turns the metric map into JSON on the
 * way.
 */
package app.core;

import X.MonitorReporter;

import org.json.JSONObject;

import java.util.Map;

/**
 * Monitor events given as maps: sent through the SDK monitor's event call (X.MonitorReporter).
 */
public final class MonitorUtils {
    public static void monitorEvent(JSONObject category, String event, JSONObject extra, Map<String, ?> metric) {
        // A null metric map is passed on as null, not as an empty object.
        MonitorReporter.report(event, category, metric == null ? null : new JSONObject(metric), extra);
    }
}
