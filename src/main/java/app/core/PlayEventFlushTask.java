/*
 * Flushes buffered play-session records. With recorded playbacks it drains every pending key
 * through flushPendingEvents. Otherwise it flushes the oldest ordered key and then re-dispatches
 * every non-empty record still held in the preload manager's two maps.
 */
package app.core;

import org.json.JSONObject;

public final class PlayEventFlushTask implements Runnable {
    public final PlayLifecycleObserver observer;

    public PlayEventFlushTask(PlayLifecycleObserver observer) {
        this.observer = observer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PlayLifecycleObserver playLifecycleObserver = this.observer;
        playLifecycleObserver.getClass();
        if (PlayerFeatureFlags.getPlaybackCount() > 0) {
            playLifecycleObserver.reporter.getClass();
            PlaySessionReporter.flushPendingEvents();
        } else {
            // getInstance runs before the static cache is read, because the reporter's constructor
            // is what creates that cache.
            PlaySessionReporter.getInstance().getClass();
            PlaySessionReporter.flushFirstEvent();
            PreloadManager preloadManager = PlaySessionReporter.cache;
            for (String str : preloadManager.backupCache.keySet()) {
                JSONObject jSONObject = preloadManager.backupCache.get(str);
                if (jSONObject != null && jSONObject.length() != 0) {
                    // Records are dispatched without being removed: backup entries go as OnePlay
                    // and cache entries as PlaySessionEvents.
                    preloadManager.dispatch(PlaySessionType.OnePlay, str, jSONObject.toString());
                }
            }
            for (String str2 : preloadManager.cache.keySet()) {
                JSONObject jSONObject2 = preloadManager.cache.get(str2);
                if (jSONObject2 != null && jSONObject2.length() != 0) {
                    preloadManager.dispatch(PlaySessionType.PlaySessionEvents, str2, jSONObject2.toString());
                }
            }
        }
    }
}
