/*
 * Defers turning preloading on or off as a ReportTaskBase task. The flag is fixed when the task is
 * built.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.VideoPreloadManager;

public final class SetPreloadEnabledTask extends ReportTaskBase {

    public final VideoPreloadManager manager;

    public final boolean enabled;

    public SetPreloadEnabledTask(VideoPreloadManager manager, boolean enabled) {
        this.manager = manager;
        this.enabled = enabled;
    }

    @Override
    public boolean runTask() {
        this.manager.getPreloader().setPreloadEnabled(this.enabled);
        // This always returns false.
        return false;
    }
}
