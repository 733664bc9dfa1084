/*
 * Second, delayed stage of a flush: once its delay has passed it preconnects the manager's
 * blockList, and FlushScheduler queues it only when that list is non-empty.
 */
package app.core;

public final class FlushDelayTask extends NetworkDelayedTask {
    public FlushDelayTask(FlushScheduler flushScheduler, long delayedTime) {
        super(delayedTime, 0L);
        this.manager = flushScheduler;
    }

    public final FlushScheduler manager;

    @Override
    public final void run() {
        PreConnectManager state = manager.flushState;
        state.preconnectAsync(state.blockList);
    }
}
