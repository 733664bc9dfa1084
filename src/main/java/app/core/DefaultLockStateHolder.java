/*
 * Stores the last UpdateLock passed to setLock; volatile makes the new lock visible to later reads
 * on any thread.
 */
package app.core;

/**
 * The LockStateHolder AbMockInitializer installs: keeps the lock it was last handed.
 */
public final class DefaultLockStateHolder implements LockStateHolder {
    public volatile UpdateLock lock;

    @Override
    public void setLock(UpdateLock lock) {
        this.lock = lock;
    }
}
