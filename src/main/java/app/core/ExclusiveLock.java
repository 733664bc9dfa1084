/*
 * Lock backed by a single reentrant mutex. The integer arguments to acquire and release are
 * ignored, so every mode takes the same exclusive lock.
 */
package app.core;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public final class ExclusiveLock extends BaseLock {
    public final ReentrantLock lock = new ReentrantLock();

    public ExclusiveLock(int id) {
        super(id);
    }

    @Override
    public final void acquire(int timeout) {
        // Blocks without limit; the timeout argument plays no part.
        this.lock.lock();
    }

    @Override
    public final boolean tryAcquire() {
        return this.lock.tryLock();
    }

    @Override
    public final boolean tryAcquireFor(long i, TimeUnit timeUnit) throws InterruptedException {
        return this.lock.tryLock(i, timeUnit);
    }

    @Override
    public final void release(int freq) {
        // Throws IllegalMonitorStateException if the current thread does not hold the lock.
        this.lock.unlock();
    }
}
