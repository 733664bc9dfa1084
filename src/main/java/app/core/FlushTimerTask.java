/*
 * Periodic flush of pending URLs: only while the manager is started and pendingUrls is non-empty
 * does it preconnect them and call scheduleRefresh; otherwise it returns without calling
 * scheduleRefresh.
 */
package app.core;

public final class FlushTimerTask extends NetworkDelayedTask {
    public FlushTimerTask(PreConnectManager state, long delayedTime) {
        super(delayedTime, 0L);
        this.state = state;
    }

    public final PreConnectManager state;

    @Override
    public final void run() {
        if (state.started.get()) {
            if (!state.pendingUrls.isEmpty()) {
                PreConnectManager state = this.state;
                state.preconnectAsync(state.pendingUrls);
                this.state.scheduleRefresh();
            }
        }
    }
}
