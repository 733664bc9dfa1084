package app.core;

public abstract class ReportTaskBase implements Runnable {

    /**
     * Discards the boolean returned by runTask.
     */
    @Override
    public final void run() {
        runTask();
    }

    public abstract boolean runTask();
}
