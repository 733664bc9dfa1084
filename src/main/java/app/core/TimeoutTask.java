/*
 * A Runnable that reports ON_FAILURE to the tracker when run; scheduling or cancelling it is left
 * to whoever posts it.
 */
package app.core;

/**
 * Fails the tracker's install when it is still not ready after the timeout.
 */
public final class TimeoutTask implements Runnable {
    public final InstallProgressTracker tracker;

    public TimeoutTask(InstallProgressTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        tracker.onFailure(DownloadState.ON_FAILURE);
    }
}
