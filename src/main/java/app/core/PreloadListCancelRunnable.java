/*
 * Defers a preload request. run fetches the manager's engine at that moment and calls startTask
 * with the captured scene, flags and URL list, the same call PreloadListRunnable makes.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.VideoPreloadManagerAsync;

import java.util.List;

public final class PreloadListCancelRunnable implements Runnable {
    public final VideoPreloadManagerAsync manager;
    public final List urls;
    public final boolean forceLoad;
    public final boolean lowPriority;
    public final String scene;

    public PreloadListCancelRunnable(VideoPreloadManagerAsync manager, List urls, boolean forceLoad, boolean lowPriority, String scene) {
        this.manager = manager;
        this.urls = urls;
        this.forceLoad = forceLoad;
        this.lowPriority = lowPriority;
        this.scene = scene;
    }

    @Override
    public void run() {
        // The arguments are reordered from the constructor's (urls, forceLoad, lowPriority, scene)
        // to startTask's (scene, forceLoad, lowPriority, urls).
        manager.getEngine().startTask(scene, forceLoad, lowPriority, urls);
    }
}
