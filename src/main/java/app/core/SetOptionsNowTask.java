/*
 * Runnable posted by PostSetOptionsTask; its run hands the stored options map, as the same
 * reference, to the engine's setHeaders on the running thread.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.VideoPreloadManagerAsync;

import java.util.Map;

public final class SetOptionsNowTask implements Runnable {
    public final VideoPreloadManagerAsync manager;
    public final Map options;

    public SetOptionsNowTask(VideoPreloadManagerAsync manager, Map options) {
        this.manager = manager;
        this.options = options;
    }

    @Override
    public void run() {
        manager.getEngine().setHeaders(options);
    }
}
