/*
 * Runnable replaying each queued pending experiment triple, in list order, to its reporter.
 */
package app.core;

import kotlin.Triple;

public final class PendingEventFlusher implements Runnable {
    public final EventReporter reporter;

    public PendingEventFlusher(EventReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public final void run() {
        // Entries are read, not removed, so a second run reports them again.
        for (Triple triple : ExperimentRuntime.pendingEvents) {
            reporter.report((String) triple.getFirst(), (ExperimentSpec) triple.getSecond(), (String) triple.getThird());
        }
    }
}
