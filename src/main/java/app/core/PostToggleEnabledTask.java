/*
 * Runnable that posts a SetEnabledTask carrying the same flag; the flag reaches the engine's
 * setMuted only when the posted task runs, not during this task's own run.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.VideoPreloadManagerAsync;

public final class PostToggleEnabledTask implements Runnable {
    public final VideoPreloadManagerAsync manager;
    public final boolean enabled;

    public PostToggleEnabledTask(VideoPreloadManagerAsync manager, boolean enabled) {
        this.manager = manager;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        manager.postTask(new SetEnabledTask(manager, enabled));
    }
}
