/*
 * Runnable that hands one video model to the engine's prepareUrl when run, calling the engine
 * directly on whichever thread executes it, with no validity check on the model first.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.VideoPreloadManagerAsync;
import com.ss.android.ugc.playerkit.simapicommon.model.SimVideoUrlModel;

public final class PreloadModelSingleTask implements Runnable {
    public final VideoPreloadManagerAsync manager;
    public final SimVideoUrlModel model;

    public PreloadModelSingleTask(VideoPreloadManagerAsync manager, SimVideoUrlModel model) {
        this.manager = manager;
        this.model = model;
    }

    @Override
    public void run() {
        manager.getEngine().prepareUrl(model);
    }
}
