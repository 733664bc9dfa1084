/*
 * Runnable whose run posts a RemoveKeyRunnable for the same manager and key; the engine's
 * pausePreload for that key is called only once that posted task runs.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.VideoPreloadManagerAsync;

public final class PostRemoveKeyTask implements Runnable {
    public final VideoPreloadManagerAsync manager;
    public final String key;

    public PostRemoveKeyTask(VideoPreloadManagerAsync manager, String key) {
        this.manager = manager;
        this.key = key;
    }

    @Override
    public void run() {
        manager.postTask(new RemoveKeyRunnable(manager, key));
    }
}
