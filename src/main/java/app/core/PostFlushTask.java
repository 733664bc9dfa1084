package app.core;

import com.ss.android.ugc.aweme.video.preload.VideoPreloadManagerAsync;

public final class PostFlushTask implements Runnable {
    public final VideoPreloadManagerAsync manager;

    public PostFlushTask(VideoPreloadManagerAsync manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // Defers the stats reset by posting ResetEngineStatsTask instead of calling the engine here.
        manager.postTask(new ResetEngineStatsTask(manager));
    }
}
