/*
 * Runnable posted by PostToggleEnabledTask; its run passes the stored boolean unchanged to the
 * engine's setMuted, so enabled true leads to setMuted(true).
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.VideoPreloadManagerAsync;

public final class SetEnabledTask implements Runnable {
    public final VideoPreloadManagerAsync manager;
    public final boolean enabled;

    public SetEnabledTask(VideoPreloadManagerAsync manager, boolean enabled) {
        this.manager = manager;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        manager.getEngine().setMuted(enabled);
    }
}
