/*
 * Runs an ExecutorTask and discards any Exception from it. Errors are not caught, so they still
 * reach the thread running it.
 */
package app.core;

public final class SafeTaskRunnable implements Runnable {
    public final ExecutorTask task;

    public SafeTaskRunnable(ExecutorTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        try {
            this.task.run();
        } catch (Exception e) {
        }
    }
}
