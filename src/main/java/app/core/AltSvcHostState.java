/*
 * Holds one origin's failure history and broken window. Failures accumulate until a configured
 * count marks the origin broken for an interval; after that, probe results are recorded and can
 * mark it broken again with a growing delay. Fields are atomics or copy-on-write lists because
 * resolveBypass reads them without locking.
 */
package app.core;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class AltSvcHostState {
    /**
     * Wall-clock millisecond timestamps; -1 means never set.
     */
    public final AtomicLong lastFailureMs = new AtomicLong(-1);
    public final AtomicLong brokenUntilMs = new AtomicLong(-1);
    public final AtomicInteger failureCount = new AtomicInteger(0);
    public final CopyOnWriteArrayList<Integer> failureCodes = new CopyOnWriteArrayList<>();
    public final AtomicBoolean probing = new AtomicBoolean(false);
    public final CopyOnWriteArrayList<ProbeRecord> probeRecords = new CopyOnWriteArrayList<>();
    public final AtomicLong nextProbeMs = new AtomicLong(-1);
    public final AtomicInteger consecutiveFailures = new AtomicInteger(0);

    /**
     * Increments the failure count and sets brokenUntilMs to now plus a delay. For example, with
     * intervalSec 30, uploading on, failure count 3 and maxEvents at least 3, the delay is 30 *
     * 2^2 = 120 s. Both callers hold this object's lock.
     */
    public final void markBroken() {
        this.failureCount.incrementAndGet();
        this.lastFailureMs.set(System.currentTimeMillis());
        long now = System.currentTimeMillis();
        long delaySec;
        if (!QuicNetworkConfig.getInstance().serverFlags.uploading.get()) {
            delaySec = QuicNetworkConfig.getInstance().serverFlags.intervalSec.get();
        } else {
            // exponential backoff over the failure count, capped at maxEvents
            int min = Math.min(this.failureCount.get(), QuicNetworkConfig.getInstance().serverFlags.maxEvents.get());
            delaySec = QuicNetworkConfig.getInstance().serverFlags.intervalSec.get() * (1L << (min - 1));
        }
        this.brokenUntilMs.set(now + (delaySec * 1000));
    }

    /**
     * When the list already holds retryCount records, the last entry is removed before the new one
     * is added. After retryCount consecutive probe records, the origin is marked broken again and
     * the streak resets; otherwise the next probe waits flushSec seconds.
     */
    public final synchronized void recordProbe(ProbeRecord probeRecord) {
        if (this.probeRecords.size() >= QuicNetworkConfig.getInstance().serverFlags.retryCount.get()) {
            CopyOnWriteArrayList<ProbeRecord> copyOnWriteArrayList = this.probeRecords;
            copyOnWriteArrayList.remove(copyOnWriteArrayList.size() - 1);
        }
        this.probeRecords.add(probeRecord);
        if (this.consecutiveFailures.incrementAndGet() >= QuicNetworkConfig.getInstance().serverFlags.retryCount.get()) {
            markBroken();
            this.consecutiveFailures.set(0);
        } else {
            this.nextProbeMs.set(System.currentTimeMillis() + (QuicNetworkConfig.getInstance().serverFlags.flushSec.get() * 1000));
        }
    }

    public final synchronized void recordFailure(int i) {
        // Failures arriving after the origin has been marked broken are ignored; failureCodes is
        // not cleared here.
        if (this.brokenUntilMs.get() > 0) {
            return;
        }
        this.failureCodes.add(Integer.valueOf(i));
        if (this.failureCodes.size() >= QuicNetworkConfig.getInstance().serverFlags.retryCount.get()) {
            markBroken();
        }
    }
}
