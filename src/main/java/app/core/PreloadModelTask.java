/*
 * Runnable that makes the same three engine calls as PreloadModelListTask, fetchUrlInfo, hasTasks,
 * then cancelTasks, but always with the list and mode fields left at null and 0.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.VideoPreloadManagerAsync;
import com.ss.android.ugc.playerkit.simapicommon.model.SimVideoUrlModel;

import java.util.List;

public final class PreloadModelTask implements Runnable {
    public final VideoPreloadManagerAsync manager;
    public final SimVideoUrlModel model;
    public final int position;
    public final PreloadParams params;
    public final VideoUrlInfo info;
    public final List urls;
    public final int urlType;
    public final List tags;
    public final int mode;

    public PreloadModelTask(VideoPreloadManagerAsync manager, SimVideoUrlModel model, int position, PreloadParams params, VideoUrlInfo info) {
        this.manager = manager;
        this.model = model;
        this.position = position;
        this.params = params;
        this.info = info;
        // Only model, position, params and info come from the caller; urls, tags, urlType and mode
        // are fixed by this constructor.
        this.urls = null;
        this.urlType = 0;
        this.tags = null;
        this.mode = 0;
    }

    @Override
    public void run() {
        // Position is floored at zero, e.g. -1 becomes 0 before fetchUrlInfo sees it.
        manager.getEngine().fetchUrlInfo(model, Math.max(position, 0), params, info);
        manager.getEngine().hasTasks(urlType, urls);
        manager.getEngine().cancelTasks(mode, tags);
    }
}
