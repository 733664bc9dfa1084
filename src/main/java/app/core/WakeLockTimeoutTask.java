/*
 * Runnable scheduled by WakeLockManager.acquire. When it fires it takes the manager's lock and
 * fully releases a wake lock that is still held, whatever its reference count.
 */
package app.core;

public final class WakeLockTimeoutTask implements Runnable {
    public final WakeLockManager wakeLockManager;

    public WakeLockTimeoutTask(WakeLockManager wakeLockManager) {
        super();
        this.wakeLockManager = wakeLockManager;
    }

    @Override
    public final void run() {
        WakeLockManager manager = this.wakeLockManager;
        synchronized (manager.lock) {
            // If normal release calls already freed the lock, the task does nothing.
            if (!manager.isAcquired()) {
                return;
            }
            manager.flushPending();
            // flushPending runs first, so the acquired state is checked again before the forced
            // release.
            if (!manager.isAcquired()) {
                return;
            }
            // force a full release once the timeout elapses
            manager.refCount = 1;
            manager.releaseLocked();
            return;
        }
    }
}
