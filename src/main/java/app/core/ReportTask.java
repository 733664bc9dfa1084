/*
 * Replaces a cached log entry: oldLog is removed from the holder's cacheManager first, then newLog
 * is saved with the when value and zero as its second and third arguments.
 */
package app.core;

public final class ReportTask implements Runnable {
    public final String oldLog;
    public final long when;
    public final String newLog;
    public final CachedLogEntry holder;

    public ReportTask(CachedLogEntry holder, String oldLog, long when, String newLog) {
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
