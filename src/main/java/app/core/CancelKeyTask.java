/*
 * Runnable that removes one key's cache entry through the manager's engine; PostCancelKeyTask
 * posts this task to the manager instead of running the removal inline.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.VideoPreloadManagerAsync;

public final class CancelKeyTask implements Runnable {
    public final VideoPreloadManagerAsync manager;
    public final String key;

    public CancelKeyTask(VideoPreloadManagerAsync manager, String key) {
        this.manager = manager;
        this.key = key;
    }

    @Override
    public void run() {
        manager.getEngine().removeCache(key);
    }
}
