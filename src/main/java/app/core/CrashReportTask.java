/*
 * Abstract unit of work run through execute. Two static collections are shared across all
 * instances: a concurrent pending queue of tasks and a list of crash payloads.
 */
package app.core;

import java.util.LinkedList;
import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class CrashReportTask {
    /**
     * Lock-free queue, so tasks can be offered from any thread.
     */
    public static final ConcurrentLinkedQueue<CrashReportTask> pending = new ConcurrentLinkedQueue<CrashReportTask>();

    /**
     * LinkedList is not thread-safe, unlike pending, so concurrent use needs outside locking.
     */
    public static final LinkedList<CrashReportPayload> crashReports = new LinkedList<CrashReportPayload>();

    public abstract void execute();

}
