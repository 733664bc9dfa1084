/*
 * Lock that provides no mutual exclusion. Acquiring and releasing do nothing, and every try
 * succeeds at once, so callers never block.
 */
package app.core;

import java.util.concurrent.TimeUnit;

public final class NoOpLock extends BaseLock {
    public NoOpLock(int id) {
        super(id);
    }

    @Override
    public final void acquire(int fd) {
    }

    @Override
    public final boolean tryAcquire() {
        return true;
    }

    @Override
    public final boolean tryAcquireFor(long j, TimeUnit timeUnit) {
        return true;
    }

    @Override
    public final void release(int fd) {
    }
}
