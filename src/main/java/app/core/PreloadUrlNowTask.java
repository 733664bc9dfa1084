/*
 * Runnable that starts a preload for one key by calling the engine's startPreload directly when
 * run, with no posting step in between.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.VideoPreloadManagerAsync;

public final class PreloadUrlNowTask implements Runnable {
    public final VideoPreloadManagerAsync manager;
    public final String key;

    public PreloadUrlNowTask(VideoPreloadManagerAsync manager, String key) {
        this.manager = manager;
        this.key = key;
    }

    @Override
    public void run() {
        manager.getEngine().startPreload(key);
    }
}
