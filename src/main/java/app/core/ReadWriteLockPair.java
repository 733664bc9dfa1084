/*
 * Lock whose mode argument picks between the two halves of one ReentrantReadWriteLock. Mode 1
 * selects the read lock, mode 2 the write lock, and any other value does nothing.
 */
package app.core;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class ReadWriteLockPair extends BaseLock {
    public final ReentrantReadWriteLock.ReadLock readLock;
    public final ReentrantReadWriteLock.WriteLock writeLock;

    public ReadWriteLockPair(int id) {
        super(id);
        ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
        this.readLock = lock.readLock();
        this.writeLock = lock.writeLock();
    }

    @Override
    public final void acquire(int timeout) {
        if (timeout == 1) {
            this.readLock.lock();
        } else if (timeout == 2) {
            this.writeLock.lock();
        }
    }

    @Override
    public final boolean tryAcquire() {
        // Non-blocking and timed attempts always target the read lock, never the write lock.
        return this.readLock.tryLock();
    }

    @Override
    public final boolean tryAcquireFor(long i, TimeUnit timeUnit) throws InterruptedException {
        return this.readLock.tryLock(i, timeUnit);
    }

    @Override
    public final void release(int freq) {
        // Release must pass the same mode used to acquire; releasing a half that is not held
        // throws IllegalMonitorStateException.
        if (freq == 1) {
            this.readLock.unlock();
        } else if (freq == 2) {
            this.writeLock.unlock();
        }
    }
}
