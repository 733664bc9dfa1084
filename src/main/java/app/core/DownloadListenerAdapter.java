/*
 * Turns preload engine events into calls on the SimDownloader's DownloadListener list. Each
 * forwarded event is first resolved to a task with findMatchTask. Listeners are notified only when
 * a task matches, and they receive that task's key instead of the raw ids. onStart, onCache,
 * onFinish, onCancel and onRelease are left empty, so those events reach no listener.
 */
package app.core;

import com.ss.android.ugc.aweme.simkit.impl.preload.SimDownloader;

public final class DownloadListenerAdapter implements PreloadEventListener {
    public final SimDownloader downloader;

    public DownloadListenerAdapter(SimDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onEvent(int event, String videoId, String aid, String start) {
        // The second and third arguments are passed to findMatchTask in that order. The progress
        // and completion handlers below pass their third and fourth arguments instead.
        PlayerVideoInfo videoInfo = this.downloader.findMatchTask(videoId, aid);
        if(videoInfo != null) {
            for (DownloadListener listener : this.downloader.downloadListeners) {
                // A start-type event fans out to every listener's onStart, along with the event
                // code and the start value.
                listener.onStart(event, videoInfo.getKey(), videoId, start);
            }
        }
    }

    @Override
    public void onProgress(long positionMs, long durationMs, String aid, String videoId) {
        // If there is no match, the progress update is dropped without notifying anyone.
        PlayerVideoInfo videoInfo = this.downloader.findMatchTask(aid, videoId);
        if(videoInfo != null) {
            for (DownloadListener listener : this.downloader.downloadListeners) {
                listener.onProgress(positionMs, durationMs, videoInfo.getKey(), aid);
            }
        }
    }

    @Override
    public void onCache(long positionMs, String aid) {
    }

    @Override
    public void onComplete(long positionMs, long durationMs, String aid, String videoId) {
        PlayerVideoInfo videoInfo = this.downloader.findMatchTask(aid, videoId);
        if(videoInfo != null) {
            for (DownloadListener listener : this.downloader.downloadListeners) {
                // Completion maps to each listener's onFinish rather than a method of the same
                // name.
                listener.onFinish(positionMs, durationMs, videoInfo.getKey(), aid);
            }
        }
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onRelease() {
    }
}
