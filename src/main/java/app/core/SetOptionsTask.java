/*
 * Runnable that passes its options map straight to the engine's setHeaders when run, without the
 * extra posting step that PostSetOptionsTask adds.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.VideoPreloadManagerAsync;

import java.util.Map;

public final class SetOptionsTask implements Runnable {
    public final VideoPreloadManagerAsync manager;
    public final Map options;

    public SetOptionsTask(VideoPreloadManagerAsync manager, Map options) {
        this.manager = manager;
        this.options = options;
    }

    @Override
    public void run() {
        manager.getEngine().setHeaders(options);
    }
}
