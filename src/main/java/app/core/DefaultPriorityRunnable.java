/*
 * Wraps a task so the thread running it first drops to default priority.
 */
package app.core;

import android.os.Process;

public final class DefaultPriorityRunnable implements Runnable {
    public final Runnable task;

    public DefaultPriorityRunnable(Runnable runnable) {
        this.task = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Priority 0 is the default level, so tasks run at default priority whatever the creating
        // thread used.
        Process.setThreadPriority(0);
        // Nothing restores the earlier priority, so the thread stays at default after the task
        // returns.
        this.task.run();
    }
}
