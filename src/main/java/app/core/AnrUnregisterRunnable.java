/*
 * Removes a FileCleanupSession's callback from AnrMonitor, wrapped as a Runnable so it can be run
 * later.
 */
package app.core;

public final class AnrUnregisterRunnable implements Runnable {
    /**
     * The session passed to AnrMonitor.removeCallback; it is held strongly as long as this
     * runnable is.
     */
    public final FileCleanupSession owner;

    public AnrUnregisterRunnable(FileCleanupSession owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Unregisters the owning session from AnrMonitor when run.
        AnrMonitor.removeCallback(this.owner);
    }
}
