/*
 * Forwards a monitor event and its category JSON to MonitorReporter.report, passing null for the
 * remaining two arguments.
 */
package X;

import org.json.JSONObject;

/**
 * App monitor events: an event with its category values.
 */
public final class AppMonitor {
    private AppMonitor() {
    }

    public static void log(String event, JSONObject category) {
        MonitorReporter.report(event, category, null, null);
    }
}
