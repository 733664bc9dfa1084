/*
 * Executor factory. Each call builds a new single-thread pool, which the caller then owns and must
 * shut down.
 */
package app.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ViewUtils {
    /**
     * One worker thread, so submitted tasks run one at a time in order.
     */
    public static ExecutorService newSingleFixedExecutor() {
        return Executors.newFixedThreadPool(1);
    }
}
