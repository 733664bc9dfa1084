/*
 * Loads the collector's user id, then wakes every thread waiting on userIdLock, so waiters resume
 * only after the load has finished.
 */
package app.core;

public final class FlushAndNotifyTask implements Runnable {
    public final AppInfoCollector collector;

    public FlushAndNotifyTask(AppInfoCollector mgr) {
        collector = mgr;
    }

    @Override
    public final void run() {
        collector.loadUserId();
        WaitLock lock = collector.userIdLock;
        synchronized (lock) {
            lock.notifyAll();
        }
    }
}
