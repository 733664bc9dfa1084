/*
 * Task that forwards a tag, the clearCache and immediate flags and a URL list to the manager's
 * engine API as one startTask call; runTask always returns false.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.VideoPreloadManager;

import java.util.List;

public final class PreloadListTask extends ReportTaskBase {

    public final VideoPreloadManager manager;
    public final List urls;
    public final boolean clearCache;
    public final boolean immediate;
    public final String tag;

    public PreloadListTask(VideoPreloadManager manager,
                           List urls,
                           boolean clearCache,
                           boolean immediate,
                           String tag) {
        this.manager = manager;
        this.urls = urls;
        this.clearCache = clearCache;
        this.immediate = immediate;
        this.tag = tag;
    }

    @Override
    public boolean runTask() {
        // Arguments go to startTask in the order tag, clearCache, immediate, urls, not the
        // constructor's order.
        manager.getEngineApi().startTask(tag, clearCache, immediate, urls);
        return false;
    }
}
