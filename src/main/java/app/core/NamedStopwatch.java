/*
 * Records named durations in a concurrent map. start stores a name and a start timestamp, and stop
 * computes the elapsed time and files it under that name.
 */
package app.core;

import android.os.SystemClock;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Times one name at a time. Calling start again before stop replaces the pending name and start
 * time.
 */
public final class NamedStopwatch {
    public final ConcurrentMap<String, NamedDuration> completedTimes =
        new ConcurrentHashMap<String, NamedDuration>();
    public long startTimeMs = 0;
    public String currentName = null;

    /**
     * elapsedRealtime is monotonic, so changes to the wall clock do not skew durations.
     */
    public final void start(String name) {
        currentName = name;
        startTimeMs = SystemClock.elapsedRealtime();
    }

    /**
     * Throws if start was never called or stop already ran. A repeated name overwrites the earlier
     * entry.
     */
    public final void stop() {
        if (currentName == null || startTimeMs <= 0) {
            throw new IllegalStateException("");
        }
        // For example, a start at 5000 and a stop at 5320 store 320 ms.
        long elapsed = SystemClock.elapsedRealtime() - startTimeMs;
        NamedDuration entry = new NamedDuration(currentName, elapsed);
        completedTimes.put(currentName, entry);
        // Only the name is cleared while startTimeMs keeps its value, so the null name is what
        // makes a second stop throw.
        currentName = null;
    }
}
