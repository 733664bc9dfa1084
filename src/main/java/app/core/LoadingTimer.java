/*
 * Process-wide static state for timing a module load: a start timestamp and per-module progress
 * maps. Two readers derive the elapsed time and the furthest progress from them.
 */
package app.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Times the mini app's loading of a module: lastTimestamp is set when loading starts; the install
 * callback records each module's download progress (percent).
 */
public final class LoadingTimer {
    /**
     * Volatile so a start set on one thread is seen by readers on another; 0 means no load has
     * started.
     */
    public static volatile long lastTimestamp;
    /**
     * Keyed by module name with percent values; it is concurrent so the install callback can write
     * while getLoadingProgress iterates.
     */
    public static final Map<String, Float> progressMap = new ConcurrentHashMap<>();
    /** The last logged progress per module. */
    public static final Map<String, Float> maxProgressMap = new ConcurrentHashMap<>();

    /** Milliseconds since loading started, or 0 if it never started. */
    public static long getLoadingDuration() {
        long start = lastTimestamp;
        // Example: a start of 1,000 and a current time of 1,600 give 600 ms.
        return start == 0L ? 0L : System.currentTimeMillis() - start;
    }

    /** The furthest download progress of the modules being loaded, or 0 if none reported yet. */
    public static float getLoadingProgress() {
        float max = 0f;
        for (Float progress : progressMap.values()) {
            // Starting from 0 keeps the result at 0 for an empty map; for example {a: 40, b: 75}
            // gives 75.
            max = Math.max(max, progress);
        }
        return max;
    }
}
