/*
 * start records the uptime for a key; stop removes that entry and stores the difference. A start
 * at uptime 1200 and a stop at 1450 store 250. A stop with no matching start, or a second stop,
 * records nothing, and a repeated start overwrites the earlier time. Both maps are concurrent, so
 * different keys may be timed from several threads.
 */
package X;

import android.os.SystemClock;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The boot timer: the uptime (ms) the cold start began at, 0 until a start is timed, and, while
 * enabled, the durations (ms) of the start-up methods timed by key (start, then stop, with the same
 * key).
 */
public final class BootTimerRecorder {
    public volatile long coldStartTime;
    public volatile boolean enabled;
    private final Map<String, Long> startTimes = new ConcurrentHashMap<>();
    public final Map<String, Long> durations = new ConcurrentHashMap<>();

    public void start(String key, boolean flag) {
        startTimes.put(key, SystemClock.uptimeMillis());
    }

    public void stop(String key, boolean flag) {
        Long begin = startTimes.remove(key);
        if (begin != null) {
            durations.put(key, SystemClock.uptimeMillis() - begin);
        }
    }
}
