/*
 * Runnable that drives a model preload through three engine calls in fixed order: fetch URL info
 * for the model, then hasTasks with the URL type and list, then cancelTasks with the mode and tag
 * list.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.VideoPreloadManagerAsync;
import com.ss.android.ugc.playerkit.simapicommon.model.SimVideoUrlModel;

import java.util.List;

public final class PreloadModelListTask implements Runnable {
    public final VideoPreloadManagerAsync manager;
    public final SimVideoUrlModel model;
    public final int position;
    public final PreloadParams params;
    public final VideoUrlInfo info;
    public final List urls;
    public final int urlType;
    public final List tags;
    public final int mode;

    /**
     * All fields come straight from the caller; ConditionalPreloadTask posts this task with urls
     * and tags null and urlType and mode 0.
     */
    public PreloadModelListTask(VideoPreloadManagerAsync manager, SimVideoUrlModel model, int position, PreloadParams params, VideoUrlInfo info, List urls, int urlType, List tags, int mode) {
        this.manager = manager;
        this.model = model;
        this.position = position;
        this.params = params;
        this.info = info;
        this.urls = urls;
        this.urlType = urlType;
        this.tags = tags;
        this.mode = mode;
    }

    @Override
    public void run() {
        // Negative positions are clamped: position -2 becomes Math.max(-2, 0) = 0, while 3 stays
        // 3.
        manager.getEngine().fetchUrlInfo(model, Math.max(position, 0), params, info);
        manager.getEngine().hasTasks(urlType, urls);
        manager.getEngine().cancelTasks(mode, tags);
    }
}
