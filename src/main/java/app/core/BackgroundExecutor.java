/*
 * Lazily creates a single-thread pool with an unbounded queue on the first getExecutor call, and
 * returns that same pool afterwards.
 */
package app.core;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class BackgroundExecutor {
    public static ThreadPoolExecutor executor;

    public static Executor getExecutor() {
        if (executor == null) {
            ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(1, 1, 10, TimeUnit.SECONDS, new LinkedBlockingQueue(), new BackgroundThreadFactory());
            executor = threadPoolExecutor;
            // Lets the lone thread exit after 10 idle seconds. A new thread is made when work
            // arrives.
            threadPoolExecutor.allowCoreThreadTimeOut(true);
        }
        return executor;
    }
}
