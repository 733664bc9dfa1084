/*
 * A Runnable that resets the preload manager's engine statistics on whichever thread runs it. The
 * manager is fixed at construction, and its engine is fetched again on each run.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.VideoPreloadManagerAsync;

public final class ImmediateStatsResetTask implements Runnable {
    public final VideoPreloadManagerAsync manager;

    public ImmediateStatsResetTask(VideoPreloadManagerAsync manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // Resets engine statistics directly; ResetEngineStatsTask makes the same call but is reached through
        // PostFlushTask.
        manager.getEngine().resetStats();
    }
}
