/*
 * Loads the collector's common parameters, then wakes all threads waiting on parseLock so they
 * resume only after the load.
 */
package app.core;

public final class StartAndNotifyTask implements Runnable {
    public final AppInfoCollector collector;

    public StartAndNotifyTask(AppInfoCollector mgr) {
        collector = mgr;
    }

    @Override
    public final void run() {
        collector.loadCommonParams();
        WaitLock lock = collector.parseLock;
        synchronized (lock) {
            lock.notifyAll();
        }
    }
}
