/*
 * Runnable posted by PostPreloadUrlTask; its run calls startPreload on the manager's engine for
 * the stored key, on the running thread.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.VideoPreloadManagerAsync;

public final class PreloadUrlTask implements Runnable {
    public final VideoPreloadManagerAsync manager;
    public final String key;

    public PreloadUrlTask(VideoPreloadManagerAsync manager, String key) {
        this.manager = manager;
        this.key = key;
    }

    @Override
    public void run() {
        manager.getEngine().startPreload(key);
    }
}
