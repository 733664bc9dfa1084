/*
 * A Runnable that calls markReady on its tracker, on whichever thread runs it. It does not post
 * anything or switch threads itself.
 */
package app.core;

/**
 * Reposts markReady to the main thread.
 */
public final class MarkReadyTask implements Runnable {
    public final InstallProgressTracker tracker;

    public MarkReadyTask(InstallProgressTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        tracker.markReady();
    }
}
