/*
 * Records request timing points and writes timings into JSON fields. The long fields use -1 to
 * mean not set, and getInstance lazily creates one shared tracker. putTimers copies named
 * durations into a JSONObject. putDuration writes the span between two time points, or -1 when the
 * span cannot be computed.
 */
package app.core;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class TimingTracker {
    public long startMs = -1L;
    public long endMs = -1L;
    public long dnsStartMs = -1L;
    public long dnsEndMs = -1L;
    public long connectMs = -1L;
    public final NamedStopwatch requestTimer = new NamedStopwatch();
    public final NamedStopwatch responseTimer = new NamedStopwatch();
    public final NamedStopwatch downloadTimer = new NamedStopwatch();
    public UnusedPlaceholder config;

    public static volatile TimingTracker instance;

    /**
     * This is double-checked locking. The volatile field lets the unlocked first check see a fully
     * built tracker, and the locked second check stops two threads from each creating one.
     */
    public static TimingTracker getInstance() {
        if (instance == null) {
            synchronized (TimingTracker.class) {
                if (instance == null) {
                    instance = new TimingTracker();
                }
            }
        }
        return instance;
    }

    public static void putTimers(Map<String, NamedDuration> timers, JSONObject target) {
        if (timers == null || timers.isEmpty()) return;
        try {
            // The map must be a ConcurrentHashMap, because any other Map makes this cast throw a
            // ClassCastException that the catch does not handle. Entries with a null value, an
            // empty name or a negative duration are skipped. A JSONException ends the loop, and
            // the keys written before it stay in place.
            for (Map.Entry<String, NamedDuration> entry : ((ConcurrentHashMap<String, NamedDuration>)timers).entrySet()) {
                NamedDuration t = entry.getValue();
                if (t != null && !TextUtils.isEmpty(t.name) && t.durationMs >= 0) {
                    target.put(t.name, t.durationMs);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void putDuration(JSONObject target, String key, long start, long end, boolean inSeconds) {
        try {
            // -1 is written when both points are unset or the end comes before the start; for
            // example, start 100 and end 40 give -1.
            if ((start == -1 && end == -1) || start > end) {
                target.put(key, -1);
            } else {
                long elapsed = end - start;
                // With inSeconds, the elapsed value is divided by 1,000,000 and truncated; for
                // example, start 0 and end 2,500,000 give 2.
                target.put(key, inSeconds ? (elapsed / 1000000L) : elapsed);
            }
        } catch (JSONException e) {
        }
    }
}
