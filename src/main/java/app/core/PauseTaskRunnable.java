package app.core;

/**
 * Runnable that executes a delayed task only if the app is still marked as foreground.
 */
public final class PauseTaskRunnable implements Runnable {
    public final DelayedTask task;

    public PauseTaskRunnable(DelayedTask delayedTask) {
        this.task = delayedTask;
    }

    @Override
    public final void run() {
        // The shared flag is cleared before the callback. Any runnable that runs later finds it
        // false until a resume sets it again.
        if (ForegroundMonitor.isForeground) {
            ForegroundMonitor.isForeground = false;
            this.task.onDelayed();
        }
    }
}
