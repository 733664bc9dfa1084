/*
 * A report task whose runTask fetches the manager's current preloader and clears its cache.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.VideoPreloadManager;

/**
 * Clears the preloader's cache when run. runTask returns false.
 */
public final class PreloaderClearCacheTask extends ReportTaskBase {

    public final VideoPreloadManager manager;

    public PreloaderClearCacheTask(VideoPreloadManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean runTask() {
        // The preloader is fetched on every run rather than stored, so whichever one the manager
        // holds at that time is cleared.
        this.manager.getPreloader().clearCache();
        return false;
    }
}
