/*
 * Task that asks the manager's engine API to load one source by key and URL with the given cache
 * options and copy callback; runTask always returns false.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.VideoPreloadManager;

public final class PreloadStrategyTask extends ReportTaskBase {
    public final boolean cacheOnly;
    public final boolean forceReload;
    public final CopyCallback listener;
    public final VideoPreloadManager manager;
    public final String key;
    public final String url;

    public PreloadStrategyTask(final ActivePreloadManager ctx, final String key, final String url,
                               final boolean ignoreCache, final boolean cacheOnly, final CopyCallback listener) {
        super();
        this.manager = ctx;
        this.key = key;
        this.url = url;
        // The constructor's ignoreCache argument is stored as forceReload and passed to loadSource
        // in that position.
        this.forceReload = ignoreCache;
        this.cacheOnly = cacheOnly;
        this.listener = listener;
    }

    @Override
    public boolean runTask() {
        this.manager.getEngineApi().loadSource(this.key, this.url, this.forceReload, this.cacheOnly, this.listener);
        return false;
    }
}
