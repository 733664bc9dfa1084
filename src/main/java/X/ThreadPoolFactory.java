/*
 * Turns one options object into an executor.
 */
package X;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Makes a pool from its options: a fixed or scheduled pool of threadCount threads, made by the given
 * thread factory or else as named daemon threads at the given priority.
 */
public final class ThreadPoolFactory {
    private ThreadPoolFactory() {
    }

    public static ExecutorService create(ThreadPoolOptions options) {
        // A given factory wins, and then name, daemon status and priority are not applied.
        ThreadFactory factory = options.threadFactory != null ? options.threadFactory : runnable -> {
            // All threads of one pool share the same name, which is "pool" when none is set.
            Thread thread = new Thread(runnable, options.name == null ? "pool" : options.name);
            thread.setDaemon(true);
            // The priority is clamped into 1..10, so the builder's default of 0 becomes 1
            // (MIN_PRIORITY).
            thread.setPriority(Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, options.priority)));
            return thread;
        };
        if (options.type == ThreadPoolType.SCHEDULED) {
            // Only SCHEDULED gets a scheduled pool.
            return Executors.newScheduledThreadPool(options.threadCount, factory);
        }
        // FIXED and any other type get a fixed pool; a threadCount below 1 makes
        // newFixedThreadPool throw.
        return Executors.newFixedThreadPool(options.threadCount, factory);
    }
}
