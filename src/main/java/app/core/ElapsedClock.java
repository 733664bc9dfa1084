/*
 * Derives elapsed time from the uptime clock and builds the base params map. A concurrent key set
 * records events that were shown and can be updated from several threads. report runs the given
 * tracker.
 */
package app.core;

import android.os.Process;
import android.os.SystemClock;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function0;

/**
 * Time since this process started, as reported with events ("total_duration_from_launch"), and the
 * once-per-process events already reported.
 */
public final class ElapsedClock {
    public static final Set<String> shownEvents = ConcurrentHashMap.newKeySet();

    public static long getElapsedMillis() {
        // Both values share the uptime clock, which stops during deep sleep. Example: a process
        // that started at 1000 with the clock now at 3500 gives 2500.
        return SystemClock.uptimeMillis() - Process.getStartUptimeMillis();
    }

    /** A new, mutable map of the params every such event carries. */
    public static Map<String, String> getBaseParams() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("total_duration_from_launch", String.valueOf(getElapsedMillis()));
        return params;
    }

    /** Sends one event through its tracker, which logs it with params. */
    public static void report(String event, Map<String, String> params, Function0<?> tracker) {
        // Runs the tracker on the calling thread and discards its result.
        tracker.invoke();
    }
}
