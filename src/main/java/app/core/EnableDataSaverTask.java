/*
 * Holds the tracker given at construction; run only calls activate, on whichever thread runs the
 * task.
 */
package app.core;

/**
 * Reposts activate (the full app is installed) to the main thread.
 */
public final class EnableDataSaverTask implements Runnable {
    public final InstallProgressTracker tracker;

    public EnableDataSaverTask(InstallProgressTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        tracker.activate();
    }
}
