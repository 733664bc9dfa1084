package app.core;

import com.ss.android.ugc.aweme.video.preload.VideoPreloadManager;

/**
 * Clears the preloader's cache when run. runTask returns false.
 */
public final class ClearCacheTask2 extends ReportTaskBase {

    public final VideoPreloadManager manager;

    public ClearCacheTask2(VideoPreloadManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean runTask() {
        this.manager.getPreloader().clearCache();
        return false;
    }
}
