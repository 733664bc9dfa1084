/*
 * Polls the collector until its device id and common parameters are all loaded, reloading only the
 * missing groups on each run.
 */
package app.core;

public final class RetryCheckTask implements Runnable {
    public final AppInfoCollector collector;
    public int attempts;

    public RetryCheckTask(AppInfoCollector mgr) {
        collector = mgr;
    }

    @Override
    public final void run() {
        if (collector.processName == null) {
            collector.loadDeviceId();
        }
        if (collector.appId == null || collector.channel == null || collector.version == null || collector.startTime == 0 || collector.versionName == null) {
            collector.loadCommonParams();
        }
        // All six fields are checked again after loading; any field still null, or a startTime
        // still 0, counts as a failed attempt.
        if (collector.processName == null || collector.appId == null || collector.channel == null || collector.versionName == null || collector.version == null || collector.startTime == 0) {
            int i = attempts + 1;
            attempts = i;
            // The 121st failure stops rescheduling, after 29 two-second, 30 five-second and 61
            // ten-minute waits.
            if (i > 120) {
                return;
            }
            // Retry every 2s, then every 5s, then every 10 minutes.
            Scheduler.postDelayed(i < 30 ? 2000 : i < 60 ? 5000 : 600000, this);
        }
    }
}
