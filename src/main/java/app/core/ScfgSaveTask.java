/*
 * A delayed task, given an interval and retry delay for NetworkDelayedTask, that on each run
 * submits a new ScfgFileWriter for its store to the FILE executor.
 */
package app.core;

public final class ScfgSaveTask extends NetworkDelayedTask {
    public final ScfgStore store;


    public ScfgSaveTask(ScfgStore scfgStore, long interval, long retryDelay) {
        super(interval, retryDelay);
        this.store = scfgStore;
    }

    @Override
    public final void run() {
        store.getClass();
        TaskExecutor.getExecutor(TaskType.FILE).submit(new ScfgFileWriter(store));
    }
}
