/*
 * Holds the manager and key so the pause can be handed to an executor. The engine is looked up on
 * each run, not when the task is built.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.VideoPreloadManagerAsync;

/**
 * Pauses the preload for one key on the engine right where it runs; nothing is posted.
 */
public final class PausePreloadTask implements Runnable {
    public final VideoPreloadManagerAsync manager;
    public final String key;

    public PausePreloadTask(VideoPreloadManagerAsync manager, String key) {
        this.manager = manager;
        this.key = key;
    }

    @Override
    public void run() {
        manager.getEngine().pausePreload(key);
    }
}
