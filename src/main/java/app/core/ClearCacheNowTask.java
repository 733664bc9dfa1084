/*
 * Runnable that clears the whole engine cache of the given manager when run; PostClearCacheTask
 * posts this class onto the manager.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.VideoPreloadManagerAsync;

public final class ClearCacheNowTask implements Runnable {
    public final VideoPreloadManagerAsync manager;

    public ClearCacheNowTask(VideoPreloadManagerAsync manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.getEngine().clearCache();
    }
}
