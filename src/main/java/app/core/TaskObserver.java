/*
 * Turns a fraction-based progress callback into the tracker's percentage scale.
 */
package app.core;

/**
 * The tracker's listener on the progress hub (ProgressManager): the hub's fraction (0..1) is the
 * download part of the install, shown as up to 90 of 100.
 */
public final class TaskObserver implements FractionProgressListener {
    public final InstallProgressTracker tracker;

    public TaskObserver(InstallProgressTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onProgress(float fraction) {
        // Maps 0..1 onto 0..90, so 0.5 becomes 45.0; the last 10 points are left for the steps
        // after download.
        tracker.updateProgress(fraction * 90.0f);
    }
}
