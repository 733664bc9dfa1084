/*
 * Same fan-out as the other loader tasks, here with event code 1: each reference in the
 * EnginePreloader's list is dereferenced and passed on together with the one captured event info.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.enginepreloader.EnginePreloader;
import com.ss.mediakit.medialoader.LoaderEventInfo;

import java.lang.ref.Reference;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NotifyLoaderCompletedEventTask implements Runnable {

    /**
     * Its preloader field supplies both the reference list and the EnginePreloader.
     */
    public final EnginePreloadListener preloader;
    /**
     * Shared by every listener in one run; it is stored as passed, not copied.
     */
    public final LoaderEventInfo loaderEventInfo;

    /**
     * References are stored unchecked, so a null preloader surfaces as a NullPointerException in
     * run, not here.
     */
    public NotifyLoaderCompletedEventTask(EnginePreloadListener preloader, LoaderEventInfo loaderEventInfo) {
        this.preloader = preloader;
        this.loaderEventInfo = loaderEventInfo;
    }

    @Override
    public final void run() {
        // Same loop as the code 0 task over a snapshot. Listeners added mid-loop are not notified.
        for (Reference l : (CopyOnWriteArrayList<Reference>) (CopyOnWriteArrayList) preloader.preloader.listenerRefs) {
            EnginePreloader enginePreloader = preloader.preloader;
            // A cleared reference yields null, which is still passed on, here with event code 1.
            PreloadEventListener eventListener = (PreloadEventListener) l.get();
            LoaderEventInfo loaderEventInfo = this.loaderEventInfo;
            enginePreloader.getClass();
            EnginePreloader.notifyLoaderEvent(eventListener, 1, loaderEventInfo);
        }
    }
}
