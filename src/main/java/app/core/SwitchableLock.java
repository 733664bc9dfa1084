/*
 * Lock that delegates to a replaceable primary lock and keeps the previous one as a fallback, so a
 * thread that acquired before a swap can still release.
 */
package app.core;

import java.util.concurrent.TimeUnit;

public final class SwitchableLock extends BaseLock {
    public BaseLock primary;
    public BaseLock fallback;

    public SwitchableLock(int i) {
        super(i);
        this.primary = BaseLock.create(i);
        // Starts with a kind-1 lock as fallback until replaceLock first swaps.
        this.fallback = BaseLock.create(1);
    }

    @Override
    public final int getKind() {
        return this.primary.getKind();
    }

    @Override
    public final void acquire(int timeout) {
        this.primary.acquire(timeout);
    }

    @Override
    public final boolean tryAcquire() {
        return this.primary.tryAcquire();
    }

    @Override
    public final boolean tryAcquireFor(long j, TimeUnit timeUnit) throws InterruptedException {
        return this.primary.tryAcquireFor(j, timeUnit);
    }

    @Override
    public final void release(int freq) {
        // When the current thread does not hold the primary, IllegalMonitorStateException is
        // caught and the fallback is released instead.
        try {
            this.primary.release(freq);
        } catch (IllegalMonitorStateException e) {
            e.printStackTrace();
            // The lock may have been swapped since it was taken; release the previous one instead.
            try {
                this.fallback.release(freq);
            } catch (Exception exception2) {
                exception2.printStackTrace();
            }
        }
    }

    public final void replaceLock(int freq) {
        // Does nothing when the kind already matches. Otherwise the current primary becomes the
        // fallback and a new lock of the requested kind takes its place. Only one previous lock is
        // kept, so after two swaps the oldest can no longer be released here.
        if (this.primary.getKind() != freq) {
            this.fallback = this.primary;
            this.primary = BaseLock.create(freq);
        }
    }
}
