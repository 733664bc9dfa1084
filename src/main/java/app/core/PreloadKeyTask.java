/*
 * Defers one preloadByKey call on the manager's preloader as a ReportTaskBase task. It passes
 * along both the key and the tag given at construction.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.VideoPreloadManager;

public final class PreloadKeyTask extends ReportTaskBase {

    public final VideoPreloadManager manager;

    public final String key;
    public final String tag;

    public PreloadKeyTask(VideoPreloadManager manager, String key, String tag) {
        this.manager = manager;
        this.key = key;
        this.tag = tag;
    }

    @Override
    public boolean runTask() {
        this.manager.getPreloader().preloadByKey(this.key, this.tag);
        // This always returns true.
        return true;
    }
}
