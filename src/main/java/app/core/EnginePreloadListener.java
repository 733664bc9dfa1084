/*
 * Receives media loader callbacks on behalf of an EnginePreloader. Each callback is reposted as a
 * Notify task carrying this listener and the event info onto AppContextHolder.handler. Handling
 * therefore runs on that handler's looper thread, not on the thread the loader used to call in.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.enginepreloader.EnginePreloader;
import com.ss.mediakit.medialoader.LoaderEventInfo;
import com.ss.mediakit.medialoader.LoaderListener;

public final class EnginePreloadListener implements LoaderListener {

    public final EnginePreloader preloader;

    public EnginePreloadListener(EnginePreloader preloader) {
        this.preloader = preloader;
    }

    @Override
    public void onLoaderTaskCancel(LoaderEventInfo eventInfo) {
        // Posting returns at once, so the loader thread is never blocked by the handling work.
        AppContextHolder.handler.post(new NotifyLoaderCancelEventTask(this, eventInfo));
    }

    @Override
    public void onLoaderTaskCompleted(LoaderEventInfo eventInfo) {
        AppContextHolder.handler.post(new NotifyLoaderCompletedEventTask(this, eventInfo));
    }

    @Override
    public void onLoaderTaskStart(LoaderEventInfo eventInfo) {
        AppContextHolder.handler.post(new NotifyLoaderStartEventTask(this, eventInfo));
    }
}
