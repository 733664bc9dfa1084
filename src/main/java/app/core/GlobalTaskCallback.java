/*
 * Adapts the tracker to Runnable: each run calls markReady on the tracker given at construction.
 */
package app.core;

/**
 * The tracker's entry in ShortcutTracker.callbacks: when the full app is enabled the tracker
 * becomes ready.
 */
public final class GlobalTaskCallback implements Runnable {
    public final InstallProgressTracker tracker;

    public GlobalTaskCallback(InstallProgressTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        tracker.markReady();
    }
}
