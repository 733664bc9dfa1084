/*
 * Runnable that delivers one completion result to every listener registered on the preloader
 * behind a PreloadEngineListener, reading from the MediaState captured at construction.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.enginepreloader.EnginePreloader;

import java.lang.ref.Reference;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CallbackNotifyTask implements Runnable {
    public final PreloadEngineListener callbackHolder;
    public final MediaState eventInfo;

    public CallbackNotifyTask(PreloadEngineListener callbackHolder, MediaState eventInfo) {
        this.callbackHolder = callbackHolder;
        this.eventInfo = eventInfo;
    }

    @Override
    public final void run() {
        PreloadEngineListener holder = this.callbackHolder;
        EnginePreloader preloadPlayer = holder.preloader;
        MediaState infoName = this.eventInfo;
        CopyOnWriteArrayList<Reference<PreloadEventListener>> callbacks = preloadPlayer.listenerRefs;
        // The CopyOnWriteArrayList iterator works on a snapshot, so listeners added or removed
        // while the loop runs do not disturb it.
        Iterator<Reference<PreloadEventListener>> iterator = callbacks.iterator();
        while (iterator.hasNext()) {
            Reference cb = iterator.next();
            PreloadEventListener listener = (PreloadEventListener) cb.get();
            // References whose listener has been cleared are skipped but left in the list.
            if (listener != null) {
                listener.onComplete(infoName.duration, infoName.getLastTime(), infoName.key, infoName.filePath);
                CacheTaskInfo trackInfo = infoName.trackInfo;
                // onEvent follows onComplete only when tracking info exists, and it passes that
                // info's type and toString text.
                if (trackInfo != null) {
                    listener.onEvent(trackInfo.type, infoName.key, infoName.filePath, trackInfo.toString());
                }
            }
        }
    }
}
