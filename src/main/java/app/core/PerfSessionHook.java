/*
 * Keeps only the session, and each run calls its stop with no record of whether it already
 * stopped.
 */
package app.core;

/**
 * Stops its performance scene when the feed position it is tied to is left.
 */
public final class PerfSessionHook implements Runnable {
    public final PerfSession session;

    public PerfSessionHook(PerfSession session) {
        this.session = session;
    }

    @Override
    public void run() {
        session.stop();
    }
}
