/*
 * Static volatile state shared by player callbacks and the delayed pendingRunnable; flushPending
 * is the one exit, clearing started, storing the result and stopping every collected session.
 */
package app.core;

/**
 * The launch video-play trace of the feed (FeedPlayerListener): flag marks a warm start whose first
 * frame is not traced; started is set while a first frame's trace waits for the user (a pause or
 * completion flushes it "true", pendingRunnable flushes it "false" after 5 s).
 */
public final class LaunchTracker {
    public static volatile boolean flag;
    public static volatile boolean started;
    /** What the last flushed trace ended with ("true": the user paused or finished the video). */
    public static volatile String result;
    /** The traces (video_play scenes) started at first frames since the last flush, which ends them. */
    public static final java.util.List<PerfSession> sessions = new java.util.concurrent.CopyOnWriteArrayList<>();
    public static final Runnable pendingRunnable = new Runnable() {
        @Override
        public void run() {
            flushPending("false");
        }
    };

    private LaunchTracker() {
    }

    public static void flushPending(String value) {
        started = false;
        result = value;
        // Stopping happens before clear; a session added by another thread during the loop is
        // removed by clear without being stopped.
        for (PerfSession session : sessions) {
            session.stop();
        }
        sessions.clear();
    }
}
