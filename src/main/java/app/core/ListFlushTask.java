/*
 * Executor task that preconnects a fixed list of URL blocks by passing it to the static
 * PreConnectManager.preconnect on the executor's thread.
 */
package app.core;

import java.util.List;

public final class ListFlushTask extends ExecutorTask {
    public ListFlushTask(PreConnectManager preconnectManager, List urlBlock) {
        super(null);
        this.manager = preconnectManager;
        this.blocks = urlBlock;
    }

    public final PreConnectManager manager;
    public final List blocks;

    @Override
    public final void run() {
        PreConnectManager.preconnect(this.blocks);
    }
}
