/*
 * Runnable that, when run, posts a PreloadUrlTask for the same manager and key, so startPreload
 * for that key is called only when the posted task runs.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.VideoPreloadManagerAsync;

public final class PostPreloadUrlTask implements Runnable {
    public final VideoPreloadManagerAsync manager;
    public final String key;

    public PostPreloadUrlTask(VideoPreloadManagerAsync manager, String key) {
        this.manager = manager;
        this.key = key;
    }

    @Override
    public void run() {
        manager.postTask(new PreloadUrlTask(manager, key));
    }
}
