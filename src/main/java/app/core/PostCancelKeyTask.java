/*
 * Runnable that defers a cache-key removal: running it only posts a CancelKeyTask for the same
 * manager and key, so the removal happens when that posted task runs.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.VideoPreloadManagerAsync;

public final class PostCancelKeyTask implements Runnable {
    public final VideoPreloadManagerAsync manager;
    public final String key;

    public PostCancelKeyTask(VideoPreloadManagerAsync manager, String key) {
        this.manager = manager;
        this.key = key;
    }

    @Override
    public void run() {
        manager.postTask(new CancelKeyTask(manager, key));
    }
}
