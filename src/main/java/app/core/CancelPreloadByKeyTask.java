/*
 * Defers one cancelPreloadByKey call on the manager's preloader as a ReportTaskBase task. The
 * manager and key are captured at construction.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.VideoPreloadManager;

public final class CancelPreloadByKeyTask extends ReportTaskBase {

    public final VideoPreloadManager manager;
    public final String key;

    public CancelPreloadByKeyTask(VideoPreloadManager manager, String key) {
        this.manager = manager;
        this.key = key;
    }

    @Override
    public boolean runTask() {
        this.manager.getPreloader().cancelPreloadByKey(this.key);
        // This always returns false, while the cancelPreload variant returns true.
        return false;
    }
}
