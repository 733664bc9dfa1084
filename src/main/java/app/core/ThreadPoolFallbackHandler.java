/*
 * Rejection handler that runs a task refused by a ThreadPoolExecutor on a new cached thread pool
 * instead of dropping it or throwing. Each rejection creates another pool.
 */
package app.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class ThreadPoolFallbackHandler implements RejectedExecutionHandler {
    @Override
    public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
        ExecutorService es = Executors.newCachedThreadPool();
        es.execute(runnable);
    }
}
