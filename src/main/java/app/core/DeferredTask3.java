package app.core;

import java.util.LinkedList;
import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class DeferredTask3 {
    /**
     * Lock-free queue, so tasks can be offered from any thread.
     */
    public static final ConcurrentLinkedQueue<DeferredTask3> pending = new ConcurrentLinkedQueue<DeferredTask3>();

    public static final LinkedList<CrashReportPayload> crashReports = new LinkedList<CrashReportPayload>();

    public abstract void execute();

}
