/*
 * Runs one preconnect flush. It preconnects hostList at once; if blockList has entries, it queues
 * a FlushDelayTask on the network executor to preconnect blockList after intervalMillis.
 */
package app.core;

public final class FlushScheduler extends ExecutorTask {
    public FlushScheduler(PreConnectManager preconnectManager) {
        super(null);
        this.flushState = preconnectManager;
    }

    public final PreConnectManager flushState;

    @Override
    public final void run() {
        PreConnectManager state = this.flushState;
        state.preconnectAsync(state.hostList);

        if (!this.flushState.blockList.isEmpty()) {
            TaskExecutor executor = TaskExecutor.getExecutor(TaskType.NETWORK);
            long delay = this.flushState.intervalMillis.get();
            executor.submit(new FlushDelayTask(this, delay));
        }
    }
}
