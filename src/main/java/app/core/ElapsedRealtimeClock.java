package app.core;

import android.os.SystemClock;

/**
 * Clock using {@link SystemClock#elapsedRealtime()}, which is monotonic
 * and includes time spent in sleep.
 */
public final class ElapsedRealtimeClock implements TimeSource {

    /**
     * Milliseconds since boot; suited to measuring intervals, not to calendar timestamps.
     */
    @Override
    public long getTime() {
        return SystemClock.elapsedRealtime();
    }
}
