/*
 * Runnable that fans one download progress update out to every live listener registered on the
 * preloader behind a PreloadEngineListener. It also reports each delivery as a LoadProgressEvent.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.enginepreloader.EnginePreloader;

import java.lang.ref.Reference;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ProgressNotifyTask implements Runnable {
    public final PreloadEngineListener callbackHolder;
    public final MediaMeta progressInfo;
    public final long loadedBytes;
    public final long totalBytes;

    public ProgressNotifyTask(PreloadEngineListener callbackHolder, MediaMeta progressInfo, long loadedBytes, long totalBytes) {
        this.callbackHolder = callbackHolder;
        this.progressInfo = progressInfo;
        this.loadedBytes = loadedBytes;
        this.totalBytes = totalBytes;
    }

    @Override
    public final void run() {
        PreloadEngineListener holder = this.callbackHolder;
        EnginePreloader preloadPlayer = holder.preloader;
        MediaMeta mediaMeta = this.progressInfo;
        long loaded = this.loadedBytes;
        long total = this.totalBytes;
        CopyOnWriteArrayList<Reference<PreloadEventListener>> callbacks = preloadPlayer.listenerRefs;
        // The CopyOnWriteArrayList iterator works on a snapshot taken here, so concurrent
        // registration changes do not affect this pass.
        Iterator<Reference<PreloadEventListener>> iterator = callbacks.iterator();
        while (iterator.hasNext()) {
            Reference cb = iterator.next();
            PreloadEventListener listener = (PreloadEventListener) cb.get();
            cb.toString();
            Objects.toString(listener);
            // The callback monitor is notified once per reference, including references whose
            // listener has been cleared.
            AppContextHolder.callbackMonitor().onCallback();
            if (listener != null) {
                // Each live listener gets onCache with the total size, then onProgress with the
                // loaded and total bytes, URL and format, in that order.
                listener.onCache(total, mediaMeta.url);
                listener.onProgress(loaded, total, mediaMeta.url, mediaMeta.format);
                // Example: 300 of 1000 bytes yields LoadProgressEvent(url, 300, 1000), tagged
                // "PreloaderCallback_PROGRESS".
                EventReporter9.getInstance().report(new LoadProgressEvent(mediaMeta.url, loaded, total), "PreloaderCallback_PROGRESS");
            }
        }
    }
}
