/*
 * Defers sending one log entry until an executor runs the task; running the task twice sends the
 * same entry twice.
 */
package app.core;

/**
 * 待处理任务B
 */
public final class ReportSendTask implements Runnable {

    public final CachedLogEntry task;

    public ReportSendTask(ReportEntry task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Each run creates a new ReportSender for the held entry and sends it.
        new ReportSender(task).send();
    }
}
