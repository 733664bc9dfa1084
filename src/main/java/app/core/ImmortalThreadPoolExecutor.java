/*
 * Priority thread pool whose shutdown and shutdownNow do nothing, so the pool keeps running after
 * either call.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ImmortalThreadPoolExecutor extends PriorityThreadPoolExecutor {
    /**
     * AbortPolicy throws RejectedExecutionException for rejected tasks; only the second
     * constructor uses it.
     */
    public static final RejectedExecutionHandler sDefaultHandler = new ThreadPoolExecutor.AbortPolicy();

    public ImmortalThreadPoolExecutor(int corePoolSize, int maximumPoolSize, TimeUnit unit, BlockingQueue<Runnable> workQueue, NamedThreadFactory3 threadFactory, ThreadPoolFallbackHandler fallbackHandler) {
        // Both constructors pass the same fixed 30 before the time unit, so callers cannot choose
        // that value.
        super(corePoolSize, maximumPoolSize, 30, unit, workQueue, threadFactory, fallbackHandler);
    }

    public ImmortalThreadPoolExecutor(int corePoolSize, int maximumPoolSize, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, 30, unit,
                workQueue, threadFactory, sDefaultHandler);
    }

    @Override
    public void shutdown() {

    }

    @Override
    public List<Runnable> shutdownNow() {
        // Returns a new empty list; no queued tasks are drained or reported.
        return new ArrayList<>();
    }
}
