/*
 * Defers one cancelPreload call on the manager's preloader as a ReportTaskBase task, keeping the
 * manager and key until runTask executes.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.VideoPreloadManager;

public final class CancelPreloadTask extends ReportTaskBase {

    public final VideoPreloadManager manager;

    public final String key;

    public CancelPreloadTask(VideoPreloadManager manager, String key) {
        this.manager = manager;
        this.key = key;
    }

    @Override
    public boolean runTask() {
        this.manager.getPreloader().cancelPreload(this.key);
        // This always returns true, whatever the preloader did with the key.
        return true;
    }
}
