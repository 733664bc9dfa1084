/*
 * Carries a progress value captured at construction and hands it to the tracker when run, so the
 * update takes place on whichever thread runs the task.
 */
package app.core;

/**
 * Reposts an install progress update to the main thread.
 */
public final class UpdateProgressTask implements Runnable {
    public final InstallProgressTracker tracker;
    public final float progress;

    public UpdateProgressTask(InstallProgressTracker tracker, float progress) {
        this.tracker = tracker;
        this.progress = progress;
    }

    @Override
    public void run() {
        tracker.updateProgress(progress);
    }
}
