/*
 * Static window bounds, last-seen time and active count, all starting at 0, decide whether a call
 * is throttled; it never is while activeCount is 0 or lastSeen is not after windowStart.
 */
package app.core;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class RateLimiter {
    public static final AtomicLong windowStart;
    public static final AtomicLong windowEnd;
    public static final AtomicLong lastSeen;
    public static final AtomicInteger activeCount;

    static {
        windowStart = new AtomicLong(0L);
        windowEnd = new AtomicLong(0L);
        lastSeen = new AtomicLong(0L);
        activeCount = new AtomicInteger(0);
    }

    public static final boolean shouldThrottle(long durationMs) {
        if (activeCount.get() <= 0) {
            return false;
        } else if (lastSeen.get() <= windowStart.get()) {
            return false;
        } else {
            // Reduces to lastSeen < windowEnd + durationMs; e.g. start 1000, end 1500, last 1800,
            // duration 500 gives 800 < 1000, so true.
            return lastSeen.get() - windowStart.get() < windowEnd.get()
                    - windowStart.get() + durationMs;
        }
    }
}
