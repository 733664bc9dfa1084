/*
 * Runnable that builds a ReportSender for the session and calls its report method once.
 */
package app.core;

public final class SessionStartTask implements Runnable {
    public final CrashEngine session;

    public SessionStartTask(CrashEngine session) {
        this.session = session;
    }

    @Override
    public final void run() {
        new ReportSender(session).report();
    }
}
