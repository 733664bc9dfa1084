/*
 * Report state shared across threads. Counters and timestamps are atomics, and enum and stats
 * references are volatile, so every thread sees whole values. Both sources start UNKNOWN, state
 * starts REQ_PENDING and updateType starts TNC_CONTROL_UNSUPPORTED. Every number starts at 0 and
 * both flags start false.
 */
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * What TncConfigUpdater.buildReport reports: the applied config (data), the last "tt-idc-switch" probe (probe) and
 * the last TNC request (request).
 */
public final class ProbeState {
    public final AtomicLong updateTime = new AtomicLong(0);
    public volatile CacheSource configSource = CacheSource.UNKNOWN;
    public final AtomicBoolean coldStart = new AtomicBoolean(false);
    public final AtomicBoolean configUpdated = new AtomicBoolean(false);

    public final AtomicLong version = new AtomicLong(0);
    public final AtomicInteger cmd = new AtomicInteger(0);
    public final AtomicLong probeSendTime = new AtomicLong(0);
    public final AtomicLong probeGetTime = new AtomicLong(0);

    public final AtomicLong probeVersion = new AtomicLong(0);
    public volatile CacheSource probeSource = CacheSource.UNKNOWN;
    public final AtomicLong startTime = new AtomicLong(0);
    public final AtomicLong sendTime = new AtomicLong(0);
    public final AtomicInteger aioCres = new AtomicInteger(0);
    public volatile ResultState state = ResultState.REQ_PENDING;
    public volatile ControlType updateType = ControlType.TNC_CONTROL_UNSUPPORTED;
    public final AtomicLong lastMd5Duration = new AtomicLong(0);
    /**
     * Each ProbeState gets its own IncrStats. Because the field is volatile, the reference can be
     * replaced as a whole.
     */
    public volatile IncrStats incrStats = new IncrStats();
}
