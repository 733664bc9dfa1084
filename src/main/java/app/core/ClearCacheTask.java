/*
 * Runnable that clears the entire engine cache held by the given manager, calling the engine
 * directly on whichever thread runs it.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.VideoPreloadManagerAsync;

public final class ClearCacheTask implements Runnable {
    public final VideoPreloadManagerAsync manager;

    public ClearCacheTask(VideoPreloadManagerAsync manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.getEngine().clearCache();
    }
}
