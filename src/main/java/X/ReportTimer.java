/*
 * Both fields are volatile, so a change made on one thread is seen by other threads.
 */
package X;

/**
 * A repeating job of the report handler; a null task or a negative delay stops it.
 */
public final class ReportTimer {
    public volatile Runnable task;
    public volatile long delayMillis;

    public ReportTimer(Runnable task, long delayMillis) {
        this.task = task;
        this.delayMillis = delayMillis;
    }
}
