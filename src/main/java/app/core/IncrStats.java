/*
 * Holds the outcome of the latest incremental config update: status, source, timing, order and
 * dispatch-change counts, and the failing order and log id. The counts and times are atomics.
 */
package app.core;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/** Figures of the last incremental TNC update, reported as "incr_info". */
public final class IncrStats {
    public IncrUpdateResult status = IncrUpdateResult.INCR_UPDATE_NONE;
    public CacheSource src = CacheSource.UNKNOWN;
    public final AtomicLong updateTime = new AtomicLong(0);
    public final AtomicLong duration = new AtomicLong(0);
    public final AtomicInteger orderCount = new AtomicInteger(0);
    public final AtomicInteger addDispatchCount = new AtomicInteger(0);
    public final AtomicInteger rmDispatchCount = new AtomicInteger(0);
    public String failedOrder = "";
    public String failedLogid = "";
}
