/*
 * Base class for a task's scheduling data: start delay, repeat interval, time unit and counters
 * that a scheduler can update. Subclasses supply run(), and the unit stays milliseconds unless a
 * constructor is given one.
 */
package app.core;

import java.util.concurrent.TimeUnit;

/**
 * A task for TaskExecutor: run once after mInitialDelay, or every mLoopInterval when that is set.
 */
public abstract class NetworkDelayedTask implements Runnable {
    public TaskType mTaskType;
    public long mInitialDelay;
    public long mLoopInterval;
    public TimeUnit mTimeUnit = TimeUnit.MILLISECONDS;
    public long mExpectExecuteTimestamps;
    public int mExecuteCount;

    public NetworkDelayedTask() {
    }

    public NetworkDelayedTask(long initialDelay, long loopInterval) {
        this.mInitialDelay = initialDelay;
        this.mLoopInterval = loopInterval;
    }

    public NetworkDelayedTask(long initialDelay, long loopInterval, TimeUnit timeUnit) {
        this.mInitialDelay = initialDelay;
        this.mLoopInterval = loopInterval;
        this.mTimeUnit = timeUnit;
    }

    /**
     * Any interval of zero or less, including the default 0 from the no-argument constructor,
     * makes the task a one-shot.
     */
    public boolean isLoop() {
        return mLoopInterval > 0L;
    }

    public void addExecuteCount() {
        mExecuteCount++;
    }
}
