/*
 * Builds one shared executor at class load, with two threads from a NumberedThreadFactory given
 * the name GAC_Executor and an unbounded queue.
 */
package app.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class GacExecutors {
    public static final ExecutorService EXECUTOR;

    static {
        NumberedThreadFactory threadFactory = new NumberedThreadFactory("GAC_Executor");
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(2, 2, 60, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
        // Core threads may exit after 60 idle seconds, so an unused pool holds no threads.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        // The unconfigurable wrapper stops callers from casting back to ThreadPoolExecutor and
        // resizing the pool.
        EXECUTOR = Executors.unconfigurableExecutorService(threadPoolExecutor);
    }
}
