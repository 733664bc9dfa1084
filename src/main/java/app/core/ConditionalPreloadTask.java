/*
 * Checks a video model before scheduling its preload: only when VideoCacheUtils.hasValidUrl
 * accepts the model does run post a PreloadModelListTask carrying the same manager, model,
 * position, params and info.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.VideoPreloadManagerAsync;
import com.ss.android.ugc.playerkit.simapicommon.model.SimVideoUrlModel;

import java.util.List;

public final class ConditionalPreloadTask implements Runnable {
    public final VideoPreloadManagerAsync manager;
    public final SimVideoUrlModel model;
    public final int position;
    public final PreloadParams params;
    public final VideoUrlInfo info;
    public final List urls;
    public final int urlType;
    public final List tags;
    public final int mode;

    public ConditionalPreloadTask(VideoPreloadManagerAsync manager, SimVideoUrlModel model, int position, PreloadParams params, VideoUrlInfo info) {
        this.manager = manager;
        this.model = model;
        this.position = position;
        this.params = params;
        this.info = info;
        // This constructor fixes the list fields to null and the ints to 0, so the posted task
        // always gets null urls and tags with urlType and mode 0.
        this.urls = null;
        this.urlType = 0;
        this.tags = null;
        this.mode = 0;
    }

    @Override
    public void run() {
        // If the model fails the check, nothing is posted and run simply returns.
        if (VideoCacheUtils.hasValidUrl(model)) {
            manager.postTask(new PreloadModelListTask(manager, model, position, params, info, urls, urlType, tags, mode));
        }
    }
}
