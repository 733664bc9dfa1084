/*
 * Runnable posted by PostRemoveKeyTask; its run passes the stored key to the engine's
 * pausePreload, calling the engine on the running thread.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.VideoPreloadManagerAsync;

public final class RemoveKeyRunnable implements Runnable {
    public final VideoPreloadManagerAsync manager;
    public final String key;

    public RemoveKeyRunnable(VideoPreloadManagerAsync manager, String key) {
        this.manager = manager;
        this.key = key;
    }

    @Override
    public void run() {
        manager.getEngine().pausePreload(key);
    }
}
