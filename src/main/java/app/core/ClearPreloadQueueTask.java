/*
 * Defers clearing the preloader's whole queue as a ReportTaskBase task. It takes no key, so every
 * queued entry is affected.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.VideoPreloadManager;

public final class ClearPreloadQueueTask extends ReportTaskBase {

    public final VideoPreloadManager manager;

    public ClearPreloadQueueTask(VideoPreloadManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean runTask() {
        this.manager.getPreloader().clearPreloadQueue();
        // This always returns false.
        return false;
    }
}
