/*
 * Puts an event's three JSON parts into one object and logs it at info level under the
 * "MonitorReporter" tag.
 */
package X;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK monitor's event call (name, category, metric, extra log). No monitor SDK is in the build,
 * so the event is written to the log.
 */
public final class MonitorReporter {
    public static void report(String event, JSONObject category, JSONObject metric, JSONObject extra) {
        JSONObject payload = new JSONObject();
        try {
            // org.json's put with a null value removes the key, so a missing part is left out of
            // the payload.
            payload.put("category", category);
            payload.put("metric", metric);
            payload.put("extra", extra);
        } catch (JSONException e) {
        }
        Log.i("MonitorReporter", event + " " + payload);
    }

    /**
     * The video SDK monitor's flag form (reporter, key, value): written to the log like the events.
     */
    public static void report(String reporter, String key, boolean value) {
        // The flag form skips JSON and logs the reporter followed by key=value.
        Log.i("MonitorReporter", reporter + " " + key + "=" + value);
    }
}
