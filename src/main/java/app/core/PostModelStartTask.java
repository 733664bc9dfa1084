/*
 * Runnable that, when run, schedules further work for one video model by posting a
 * PreloadModelRunnable built from the same manager and model; it touches no engine state itself.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.VideoPreloadManagerAsync;
import com.ss.android.ugc.playerkit.simapicommon.model.SimVideoUrlModel;

public final class PostModelStartTask implements Runnable {
    public final VideoPreloadManagerAsync manager;
    public final SimVideoUrlModel model;

    public PostModelStartTask(VideoPreloadManagerAsync manager, SimVideoUrlModel model) {
        this.manager = manager;
        this.model = model;
    }

    @Override
    public void run() {
        manager.postTask(new PreloadModelRunnable(manager, model));
    }
}
