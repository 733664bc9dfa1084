/*
 * Measures named spans on the uptime clock: begin stores a start time in starts, and end moves it
 * out and stores the elapsed milliseconds in durations. Both maps are shared static concurrent
 * maps, so threads may call begin and end at the same time.
 */
package X;

import android.os.SystemClock;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Times the named spans of a start-up or push flow: begin marks a span's start (uptime ms), end
 * records how long it took. isColdBoot says whether the spans belong to a cold boot.
 */
public final class PushTraceLogger {
    public static volatile boolean isColdBoot;
    public static final Map<String, Long> starts = new ConcurrentHashMap<>();
    public static final Map<String, Long> durations = new ConcurrentHashMap<>();

    private PushTraceLogger() {
    }

    public static void begin(String span) {
        // A second begin before end overwrites the start, so the span is timed from the latest
        // begin.
        starts.put(span, SystemClock.uptimeMillis());
    }

    /** A span that never began records nothing. */
    public static void end(String span) {
        // Removing the start means a second end of the same span records nothing; for example,
        // begin at 1000 and end at 1250 stores 250.
        Long start = starts.remove(span);
        if (start != null) {
            durations.put(span, SystemClock.uptimeMillis() - start);
        }
    }
}
