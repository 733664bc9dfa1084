/*
 * Atomic holders for a component's last success and failure times, availability flag and failure
 * count, plus the last error seen.
 */
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class HealthState {
    public final AtomicLong lastSuccessTime;
    public final AtomicLong lastFailureTime;
    public final AtomicBoolean available;
    public final AtomicInteger failureCount;
    public volatile Throwable lastError;

    public HealthState() {
        // -1 means no success or failure time yet; availability starts true.
        this.lastSuccessTime = new AtomicLong(-1L);
        this.lastFailureTime = new AtomicLong(-1L);
        this.available = new AtomicBoolean(true);
        // The failure count also starts at -1 rather than 0.
        this.failureCount = new AtomicInteger(-1);
        this.lastError = null;
    }
}
