/*
 * Defers one resetStats call on the preload manager's engine until the task runs. The engine is
 * fetched at run time, not when the task is built.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.VideoPreloadManagerAsync;

public final class ResetEngineStatsTask implements Runnable {
    public final VideoPreloadManagerAsync manager;

    public ResetEngineStatsTask(VideoPreloadManagerAsync manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // Resets engine statistics; PostFlushTask posts this task rather than running it.
        manager.getEngine().resetStats();
    }
}
