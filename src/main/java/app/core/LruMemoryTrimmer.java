/*
 * Tracks one fetch at a time. onFetchStarted stamps the uptime, getExtraInfo measures against that
 * stamp, and onFetchCompleted resets it to 0.
 */
package app.core;

import android.os.SystemClock;

import java.util.Collections;
import java.util.Map;

/**
 * The pipeline's default network fetcher settings: a read timeout (30 s as the factory sets it); a
 * fetch running longer than that is reported in the extra info.
 */
public final class LruMemoryTrimmer implements MemoryTrimmer<Object> {
    public final int readTimeoutMs;
    /**
     * Volatile because start, completion and the extra-info read may run on different threads;
     * having one field means overlapping fetches share one timestamp.
     */
    public volatile long fetchStartUptime;

    public LruMemoryTrimmer(int readTimeoutMs) {
        this.readTimeoutMs = readTimeoutMs;
    }

    @Override
    public Map<String, String> getExtraInfo(Object state, int level) {
        long elapsed = SystemClock.uptimeMillis() - fetchStartUptime;
        // Example: a start at 10,000 and a current time of 45,000 give 35,000, which is above
        // 30,000, so the result is {"slow_fetch_ms": "35000"}. At or under the timeout the result
        // is null.
        return elapsed > readTimeoutMs ? Collections.singletonMap("slow_fetch_ms", String.valueOf(elapsed)) : null;
    }

    @Override
    public void onFetchCompleted() {
        fetchStartUptime = 0L;
    }

    @Override
    public void onFetchStarted(Object state, int level) {
        // uptimeMillis is monotonic and does not count deep sleep, so changes to the wall clock do
        // not skew the elapsed time.
        fetchStartUptime = SystemClock.uptimeMillis();
    }
}
