package app.core;

import com.ss.android.ugc.aweme.video.preload.VideoPreloadManager;

/**
 * Stops the preload for key when run. runTask returns true.
 */
public final class StopPreloadTask extends ReportTaskBase {

    public final VideoPreloadManager manager;

    public final String key;

    public StopPreloadTask(VideoPreloadManager manager, String key) {
        this.manager = manager;
        this.key = key;
    }

    @Override
    public boolean runTask() {
        this.manager.getPreloader().stopPreload(this.key);
        return true;
    }
}
