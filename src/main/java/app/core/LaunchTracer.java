/*
 * All state lives in static concurrent maps: begin stores a start time, and end turns it into an
 * elapsed duration and merges any params into extras.
 */
package app.core;

import android.os.SystemClock;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Times the named spans of a cold launch. A span is ended only once, and only if it was begun;
 * TraceReportRunnable reports the ended spans with the extras.
 */
public final class LaunchTracer {
    public static volatile boolean enabled = true;
    public static final Map<String, String> extras = new ConcurrentHashMap<>();
    public static final Map<String, Long> starts = new ConcurrentHashMap<>();
    public static final Map<String, Long> durations = new ConcurrentHashMap<>();

    public static void begin(String name) {
        // enabled gates only begin; a later begin for the same name overwrites the earlier start,
        // and end still works after enabled is cleared.
        if (enabled) {
            starts.put(name, SystemClock.elapsedRealtime());
        }
    }

    public static void end(String name) {
        end(name, null);
    }

    public static void end(String name, Map<String, String> params) {
        // Removing the start rather than reading it frees the name at once; a span begun again
        // after ending gets a fresh timing whose end replaces the old duration.
        Long start = starts.remove(name);
        if (start != null) {
            durations.put(name, SystemClock.elapsedRealtime() - start);
            if (params != null) {
                extras.putAll(params);
            }
        }
    }

    public static boolean hasStarted(String name) {
        return starts.containsKey(name);
    }

    public static boolean canStart(String name) {
        // False once a span is running or has finished, so callers that check first time each name
        // at most once.
        return !starts.containsKey(name) && !durations.containsKey(name);
    }
}
