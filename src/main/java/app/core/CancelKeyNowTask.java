/*
 * Runnable that, when run, asks the engine of the given VideoPreloadManagerAsync to remove the
 * cache entry for one key, calling the engine directly rather than posting another task.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.VideoPreloadManagerAsync;

public final class CancelKeyNowTask implements Runnable {
    public final VideoPreloadManagerAsync manager;
    public final String key;

    public CancelKeyNowTask(VideoPreloadManagerAsync manager, String key) {
        this.manager = manager;
        this.key = key;
    }

    @Override
    public void run() {
        manager.getEngine().removeCache(key);
    }
}
