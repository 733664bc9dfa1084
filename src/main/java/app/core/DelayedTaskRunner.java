/*
 * Runs one NetworkDelayedTask for an executor. When timing is on, it also fills TaskStats with the
 * latest and the longest run times and start delays. Afterwards it drops a one-shot task from its
 * executor's runnables and futures maps, while loop tasks stay registered. Any Throwable, whether
 * from the task or from the bookkeeping, ends the run quietly after the same one-shot cleanup.
 */
package app.core;

import android.os.SystemClock;
import android.text.TextUtils;

/**
 * Runs one NetworkDelayedTask. It records run time and start delay for HTTPDNS_IO and NETWORK tasks, and
 * drops one-shot tasks from their executor's maps.
 */
public final class DelayedTaskRunner implements Runnable {
    public final NetworkDelayedTask task;

    public DelayedTaskRunner(NetworkDelayedTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        try {
            // Taken before addExecuteCount and the run, so both the duration and the start delay
            // measure from the moment this runner began.
            long startTime = SystemClock.elapsedRealtime();
            // Counted before the run so the delay check below can pick out the first run of a
            // loop.
            if (this.task.isLoop()) {
                this.task.addExecuteCount();
            }

            this.task.run();
            // A global switch; when it is off, only the run and the map cleanup happen.
            if (TaskExecutor.timingEnabled.get()) {
                TaskStats stats = TaskStats.getInstance();
                NetworkDelayedTask current = this.task;
                // Only HTTPDNS_IO and NETWORK tasks are timed; other types go straight to cleanup.
                if (current != null && (current.mTaskType == TaskType.HTTPDNS_IO || current.mTaskType == TaskType.NETWORK)) {
                    long endTime = SystemClock.elapsedRealtime();
                    long duration = endTime - startTime;
                    TaskTiming runTiming = new TaskTiming();
                    runTiming.time = duration;
                    String className = current.getClass().getName();
                    // getName returns binary names, so a nested "com.x.Outer$Inner" becomes
                    // "Outer$Inner", because only the last dot counts.
                    String sourceName = className;
                    if (!TextUtils.isEmpty(className)) {
                        sourceName = className;
                        // "com.x.FooTask" becomes "FooTask". Names not starting with "com" are
                        // kept whole.
                        if (className.startsWith("com")) {
                            sourceName = className.substring(className.lastIndexOf('.') + 1);
                        }
                    }

                    runTiming.name = sourceName;
                    // The difference from bufferCount is in nanoseconds. Dividing by 1,000,000
                    // gives milliseconds.
                    runTiming.coldStartInterval = (System.nanoTime() - PlayerStats.getInstance().bufferCount) / 1000000L;
                    // netChangeInterval is set only once a network change time above 0 has been
                    // recorded; otherwise it keeps its default.
                    if (stats.networkChangeTime.get() > 0L) {
                        runTiming.netChangeInterval = System.currentTimeMillis() - stats.networkChangeTime.get();
                    }

                    // latestRun is replaced on every timed run, but maxRun only when the run is
                    // strictly longer, so a tie keeps the earlier record.
                    stats.latestRun = runTiming;
                    if (duration > stats.maxRun.time) {
                        stats.maxRun = runTiming;
                    }

                    // Only one-shot tasks and the first run of a loop are compared with
                    // mExpectExecuteTimestamps. Later loop runs follow the fixed delay instead.
                    if (current.isLoop() && current.mExecuteCount == 1 || !current.isLoop()) {
                        // delay between the expected and the actual start of the task
                        long delay = startTime - current.mExpectExecuteTimestamps;
                        // Only late starts are recorded: expected at 5,000 and started at 5,250
                        // gives 250, while an on-time or early start gives 0 or less and is
                        // skipped.
                        if (delay > 0L) {
                            TaskTiming delayTiming = new TaskTiming();
                            delayTiming.time = delay;
                            delayTiming.name = sourceName;
                            // Recomputed at this moment; for example, a gap of 3,000,000,000 ns
                            // gives 3000.
                            delayTiming.coldStartInterval = (System.nanoTime() - PlayerStats.getInstance().bufferCount) / 1000000L;
                            if (stats.networkChangeTime.get() > 0L) {
                                delayTiming.netChangeInterval = System.currentTimeMillis() - stats.networkChangeTime.get();
                            }

                            // latestLoop and maxLoop hold start delays of one-shot tasks as well
                            // as loop tasks.
                            stats.latestLoop = delayTiming;
                            if (delay > stats.maxLoop.time) {
                                stats.maxLoop = delayTiming;
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // The Throwable is swallowed, so a failing loop task keeps being rescheduled. A
            // failing one-shot task is still removed from the maps.
            if (!this.task.isLoop()) {
                // The type is resolved again here, so under httpdnsRedirect an HTTPDNS_IO task is
                // removed from the NETWORK executor.
                TaskExecutor executor = TaskExecutor.getExecutor(this.task.mTaskType);
                executor.runnables.remove(this.task);
                executor = TaskExecutor.getExecutor(this.task.mTaskType);
                executor.futures.remove(this.task);
            }

            return;
        }

        // Same cleanup as in the catch, so a finished one-shot task leaves both maps and loop
        // tasks stay in them.
        if (!this.task.isLoop()) {
            TaskExecutor executor = TaskExecutor.getExecutor(this.task.mTaskType);
            executor.runnables.remove(this.task);
            executor = TaskExecutor.getExecutor(this.task.mTaskType);
            executor.futures.remove(this.task);
        }
    }
}
