/*
 * Binds a manager and a model when built. runTask asks the manager for its preloader on every run
 * rather than keeping it, then hands it the model.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.VideoPreloadManager;
import com.ss.android.ugc.playerkit.simapicommon.model.SimVideoUrlModel;

/**
 * Preloads one SimVideoUrlModel through the manager's preloader when run. runTask returns false.
 */
public final class DirectPreloadModelTask extends ReportTaskBase {

    public final VideoPreloadManager manager;

    public final SimVideoUrlModel model;

    public DirectPreloadModelTask(VideoPreloadManager manager, SimVideoUrlModel model) {
        this.manager = manager;
        this.model = model;
    }

    @Override
    public boolean runTask() {
        this.manager.getPreloader().preload(this.model);
        return false;
    }
}
