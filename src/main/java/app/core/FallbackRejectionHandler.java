/*
 * Runs tasks that a thread pool rejected on a shared fallback executor kept in
 * FallbackExecutorHolder. That executor is created at the first rejection and reused after that.
 */
package app.core;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class FallbackRejectionHandler implements RejectedExecutionHandler {
    @Override // java.util.concurrent.RejectedExecutionHandler
    public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
        if (FallbackExecutorHolder.executor == null) {
            // The fallback has five core threads and an unbounded queue, so its queue never fills.
            // Once core timeout is allowed, idle threads exit after three seconds.
            ThreadPoolExecutor fallbackExecutor = new ThreadPoolExecutor(5, 5, 3, TimeUnit.SECONDS, new LinkedBlockingQueue(), FallbackExecutorHolder.threadFactory);
            FallbackExecutorHolder.executor = fallbackExecutor;
            fallbackExecutor.allowCoreThreadTimeOut(true);
        }
        FallbackExecutorHolder.executor.execute(runnable);
    }
}
