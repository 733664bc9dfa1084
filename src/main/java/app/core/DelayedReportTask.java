/*
 * Swaps one cached log entry for another: it removes oldLog from the holder's cacheManager, then
 * saves newLog with the when value and zeros for the two middle arguments.
 */
package app.core;

public final class DelayedReportTask implements Runnable {
    public final String oldLog;
    public final long when;
    public final String newLog;
    public final CachedLogEntry holder;

    public DelayedReportTask(CachedLogEntry holder, String oldLog, long when, String newLog) {
        this.holder = holder;
        this.oldLog = oldLog;
        this.when = when;
        this.newLog = newLog;
    }

    @Override
    public final void run() {
        holder.cacheManager.remove(oldLog);
        holder.cacheManager.save(when, 0L, 0L, newLog);
    }
}
