/*
 * Tells every listener referenced by the EnginePreloader about one loader event with code 0. The
 * task holds its data so it can be handed to another thread and run later.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.enginepreloader.EnginePreloader;
import com.ss.mediakit.medialoader.LoaderEventInfo;

import java.lang.ref.Reference;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NotifyLoaderStartEventTask implements Runnable {

    /**
     * Gives run both the list of listener references and the EnginePreloader that notifies them.
     */
    public final EnginePreloadListener preloader;
    /**
     * One event object, passed unchanged to each listener in the loop.
     */
    public final LoaderEventInfo loaderEventInfo;

    /**
     * Stores both values as given; nothing is checked until run dereferences them.
     */
    public NotifyLoaderStartEventTask(EnginePreloadListener preloader, LoaderEventInfo loaderEventInfo) {
        this.preloader = preloader;
        this.loaderEventInfo = loaderEventInfo;
    }

    @Override
    public final void run() {
        // Iterates a copy-on-write snapshot, so listeners added during the loop are skipped and no
        // ConcurrentModificationException occurs.
        for (Reference l : (CopyOnWriteArrayList<Reference>) (CopyOnWriteArrayList) preloader.preloader.listenerRefs) {
            EnginePreloader enginePreloader = preloader.preloader;
            // A cleared reference yields null, which is passed on as is with event code 0.
            PreloadEventListener eventListener = (PreloadEventListener) l.get();
            LoaderEventInfo loaderEventInfo = this.loaderEventInfo;
            enginePreloader.getClass();
            EnginePreloader.notifyLoaderEvent(eventListener, 0, loaderEventInfo);
        }
    }
}
