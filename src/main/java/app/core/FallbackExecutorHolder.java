/*
 * Static holder of the fallback pool and its thread factory; loading the class also runs the
 * FallbackRejectionHandler constructor once and keeps no reference to it.
 */
package app.core;

import java.util.concurrent.ThreadPoolExecutor;

public final class FallbackExecutorHolder {
    /**
     * Null until FallbackRejectionHandler handles its first rejected task.
     */
    public static ThreadPoolExecutor executor;
    public static final AsyncTaskThreadFactory threadFactory = new AsyncTaskThreadFactory();

    static {
        new FallbackRejectionHandler();
    }
}
