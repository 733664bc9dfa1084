/*
 * Runnable that posts a SetOptionsNowTask with the same options map, so the engine's setHeaders
 * receives that map only when the posted task runs, not inside this run.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.VideoPreloadManagerAsync;

import java.util.Map;

public final class PostSetOptionsTask implements Runnable {
    public final VideoPreloadManagerAsync manager;
    public final Map options;

    public PostSetOptionsTask(VideoPreloadManagerAsync manager, Map options) {
        this.manager = manager;
        this.options = options;
    }

    @Override
    public void run() {
        manager.postTask(new SetOptionsNowTask(manager, options));
    }
}
