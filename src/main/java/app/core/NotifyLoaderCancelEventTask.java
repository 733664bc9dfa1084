/*
 * Fans one loader event out under code 2 to every listener reference held by the wrapped
 * listener's EnginePreloader. The sibling tasks do the same with codes 0 and 1, and the task
 * carries its data so it can be posted and run later.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.enginepreloader.EnginePreloader;
import com.ss.mediakit.medialoader.LoaderEventInfo;

import java.lang.ref.Reference;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NotifyLoaderCancelEventTask implements Runnable {

    /**
     * Reached through its preloader field for both the reference list and the EnginePreloader
     * instance.
     */
    public final EnginePreloadListener preloader;
    /**
     * Captured at construction; every listener receives this same object.
     */
    public final LoaderEventInfo loaderEventInfo;

    /**
     * Both arguments are stored without checks, so a null preloader fails only when run executes.
     */
    public NotifyLoaderCancelEventTask(EnginePreloadListener preloader, LoaderEventInfo loaderEventInfo) {
        this.preloader = preloader;
        this.loaderEventInfo = loaderEventInfo;
    }

    @Override
    public final void run() {
        // Walks a copy-on-write snapshot of the listener references, so concurrent adds and
        // removes cannot break the loop.
        for (Reference l : (CopyOnWriteArrayList<Reference>) (CopyOnWriteArrayList) preloader.preloader.listenerRefs) {
            EnginePreloader enginePreloader = preloader.preloader;
            // A cleared reference gives null, which goes to notifyLoaderEvent with code 2.
            PreloadEventListener eventListener = (PreloadEventListener) l.get();
            LoaderEventInfo loaderEventInfo = this.loaderEventInfo;
            enginePreloader.getClass();
            EnginePreloader.notifyLoaderEvent(eventListener, 2, loaderEventInfo);
        }
    }
}
