/*
 * Executor that queues tasks and hands them to a delegate one at a time. Each task is wrapped in a
 * SerialRunnable, which starts the next task when it finishes.
 */
package app.core;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {

    // Runs submitted tasks one after another on the delegate executor.
    public final ArrayDeque<Runnable> pendingTasks = new ArrayDeque<>();
    public final Executor delegate;
    /**
     * The task currently handed to the delegate, or null when idle; execute starts the queue only
     * when this is null.
     */
    public Runnable activeTask;

    public SerialExecutor(Executor executor) {
        this.delegate = executor;
    }

    /**
     * Called from execute and from each finished SerialRunnable. Polling an empty queue sets
     * activeTask to null, which marks the executor idle.
     */
    public final synchronized void scheduleNext() {
        Runnable runnable = this.pendingTasks.poll();
        this.activeTask = runnable;
        if (runnable != null) {
            this.delegate.execute(runnable);
        }

    }

    public final synchronized void execute(Runnable runnable) {
        // Tasks run in submission order. For example, submitting A then B while idle hands A to
        // the delegate at once, and B only after A's run ends.
        this.pendingTasks.offer(new SerialRunnable(this, runnable));
        if (this.activeTask == null) {
            this.scheduleNext();
        }

    }
}
