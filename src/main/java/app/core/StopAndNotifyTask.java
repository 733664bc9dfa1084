/*
 * Loads the collector's device id, then calls notifyAll on channelLock, waking waiters only after
 * the load completes.
 */
package app.core;

public final class StopAndNotifyTask implements Runnable {
    public final AppInfoCollector collector;

    public StopAndNotifyTask(AppInfoCollector mgr) {
        collector = mgr;
    }

    @Override
    public final void run() {
        collector.loadDeviceId();
        WaitLock lock = collector.channelLock;
        synchronized (lock) {
            lock.notifyAll();
        }
    }
}
