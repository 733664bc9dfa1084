/*
 * Runs an AsyncTaskBase's background work at background thread priority. It marks the task
 * started, runs doInBackground with this callable's params, marks the task cancelled and rethrows
 * if anything is thrown, and calls finish on every exit.
 */
package app.core;

import android.os.Binder;

public final class PriorityCallable extends WorkerCallable {
    public final AsyncTaskBase task;

    public PriorityCallable(AsyncTaskBase task) {
        this.task = task;
    }

    @Override
    public Object call() {
        this.task.taskStarted.set(true);
        try {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            this.task.doInBackground(this.params);
            Binder.flushPendingCommands();
            return null;
        } catch (Throwable th) {
            this.task.cancelled.set(true);
            throw th;
        } finally {
            this.task.finish(null);
        }
    }
}
