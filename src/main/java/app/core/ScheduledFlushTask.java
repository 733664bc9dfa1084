/*
 * Runnable whose run calls flush on the held BaseConfigLoader, the same as FlushTask.
 */
package app.core;

public final class ScheduledFlushTask implements Runnable {
    public final BaseConfigLoader loader;

    public ScheduledFlushTask(BaseConfigLoader loader) {
        this.loader = loader;
    }

    public final void run() {
        this.loader.flush();
    }
}
