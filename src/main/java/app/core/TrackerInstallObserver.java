/*
 * Maps each download event state onto one call or field write on the tracker, and ignores null
 * events and events without a state.
 */
package app.core;

import androidx.lifecycle.Observer;

/**
 * The tracker's observer on the full app's download events: bytes become progress, success
 * activates the full app, failure or cancel fail the tracker.
 */
public final class TrackerInstallObserver implements Observer<DownloadEvent> {
    public final InstallProgressTracker tracker;

    public TrackerInstallObserver(InstallProgressTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onChanged(DownloadEvent event) {
        if (event == null || event.state == null) {
            return;
        }
        switch (event.state) {
            case ON_START:
                tracker.downloading = true;
                break;
            case ON_DOWNLOADING:
                tracker.downloading = true;
                // A total of 0 or less means the size is unknown, so no percentage is computed,
                // which also avoids dividing by zero. For example, 512 of 2048 bytes gives 25.0.
                if (event.total > 0L) {
                    tracker.updateProgress(event.downloaded * 100.0f / event.total);
                }
                break;
            case ON_SUCCESS:
                tracker.activate();
                break;
            case ON_FAILURE:
            case ON_CANCEL:
                // Failure and cancel share one call, and the state passed along keeps them apart.
                tracker.onFailure(event.state);
                break;
            default:
                break;
        }
    }
}
