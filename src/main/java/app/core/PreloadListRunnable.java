/*
 * Captures a scene, two flags and a URL list, so run can hand them to the preload engine's
 * startTask. The engine is looked up from the manager only when run executes.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.VideoPreloadManagerAsync;

import java.util.List;

public final class PreloadListRunnable implements Runnable {
    public final VideoPreloadManagerAsync manager;
    public final List urls;
    public final boolean forceLoad;
    public final boolean lowPriority;
    public final String scene;

    public PreloadListRunnable(VideoPreloadManagerAsync manager, List urls, boolean forceLoad, boolean lowPriority, String scene) {
        this.manager = manager;
        this.urls = urls;
        this.forceLoad = forceLoad;
        this.lowPriority = lowPriority;
        this.scene = scene;
    }

    @Override
    public void run() {
        // The constructor takes urls first, but startTask receives them last.
        manager.getEngine().startTask(scene, forceLoad, lowPriority, urls);
    }
}
