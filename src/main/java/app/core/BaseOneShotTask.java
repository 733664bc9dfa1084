/*
 * Base for tasks that may start only once, counting creations and starts in the shared
 * TaskContext.
 */
package app.core;

public abstract class BaseOneShotTask extends BaseTask3 {

    public boolean startedOnce;

    public BaseOneShotTask(TaskContext taskContext) {
        super(taskContext);
        this.taskContext.createdCount++;
    }

    /**
     * Throws IllegalStateException unless start has already completed.
     */
    public final void ensureStarted() {
        if (startedOnce) {
            return;
        }
        throw new IllegalStateException("");
    }

    public abstract void onStart();

    public final void start() {
        if (startedOnce) {
            throw new IllegalStateException("");
        }
        onStart();
        this.taskContext.startedCount++;
        // Set only after onStart returns, so an onStart that throws leaves the task startable
        // again and its start uncounted.
        startedOnce = true;
    }
}
