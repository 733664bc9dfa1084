/*
 * run does no work itself. It posts a new SetKeyValueTask carrying the manager, url and cacheKey
 * back to the manager, leaving the actual work to that task.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.VideoPreloadManagerAsync;

public final class PreloadUrlRunnable implements Runnable {
    public final VideoPreloadManagerAsync manager;
    public final String url;
    public final String cacheKey;

    public PreloadUrlRunnable(VideoPreloadManagerAsync manager, String url, String cacheKey) {
        this.manager = manager;
        this.url = url;
        this.cacheKey = cacheKey;
    }

    @Override
    public void run() {
        manager.postTask(new SetKeyValueTask(manager, url, cacheKey));
    }
}
