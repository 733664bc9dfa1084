/*
 * Runnable whose run posts a ClearCacheNowTask to the same manager, so the cache clear happens
 * later, when the posted task runs.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.VideoPreloadManagerAsync;

public final class PostClearCacheTask implements Runnable {
    public final VideoPreloadManagerAsync manager;

    public PostClearCacheTask(VideoPreloadManagerAsync manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.postTask(new ClearCacheNowTask(manager));
    }
}
