/*
 * Retries collector.loadUserId while collector.pid is 0: each run uses up one retryCount and, if
 * budget remains and pid is still 0, schedules collector.initRunnable 3 seconds later.
 */
package app.core;

public final class CountdownTask implements Runnable {
    public final AppInfoCollector collector;

    public CountdownTask(AppInfoCollector mgr) {
        collector = mgr;
    }

    @Override
    public final void run() {
        collector.retryCount--;
        if (collector.pid == 0) {
            collector.loadUserId();
        }
        if (collector.retryCount > 0 && collector.pid == 0) {
            Scheduler.postDelayed(3000, collector.initRunnable);
        }
    }
}
