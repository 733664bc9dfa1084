/*
 * Defers preparing one SimVideoUrlModel. run asks the manager for its current engine and calls
 * prepareUrl with the captured model.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.VideoPreloadManagerAsync;
import com.ss.android.ugc.playerkit.simapicommon.model.SimVideoUrlModel;

public final class PreloadModelRunnable implements Runnable {
    public final VideoPreloadManagerAsync manager;
    public final SimVideoUrlModel model;

    public PreloadModelRunnable(VideoPreloadManagerAsync manager, SimVideoUrlModel model) {
        this.manager = manager;
        this.model = model;
    }

    @Override
    public void run() {
        manager.getEngine().prepareUrl(model);
    }
}
