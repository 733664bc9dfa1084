/*
 * start marks the session running and stamps its start time only when none is set. stop and remove
 * clear running but keep the start time, so a later start resumes the same session; remove also
 * records the reason.
 */
package X;

/**
 * Tracks the current screen-time session; the session's start time in millis, or null.
 */
public final class ScreenTimeManager {
    public volatile Long session;
    public volatile boolean running;
    public volatile ScreenRemoveReason removeReason;

    public final void start() {
        running = true;
        if (session == null) {
            session = System.currentTimeMillis();
        }
    }

    public final void remove(ScreenRemoveReason reason) {
        removeReason = reason;
        running = false;
    }

    public final void stop() {
        running = false;
    }
}
