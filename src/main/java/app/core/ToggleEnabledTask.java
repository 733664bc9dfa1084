/*
 * Runnable that calls the engine's setMuted with the stored flag directly when run, making the
 * same engine call as SetEnabledTask without being posted first.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.VideoPreloadManagerAsync;

public final class ToggleEnabledTask implements Runnable {
    public final VideoPreloadManagerAsync manager;
    public final boolean enabled;

    public ToggleEnabledTask(VideoPreloadManagerAsync manager, boolean enabled) {
        this.manager = manager;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        manager.getEngine().setMuted(enabled);
    }
}
