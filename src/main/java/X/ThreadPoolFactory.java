package X;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Makes a pool from its options: a fixed pool of one named daemon thread at the given priority.
 */
public final class ThreadPoolFactory {
    private ThreadPoolFactory() {
    }

    public static ExecutorService create(ThreadPoolOptions options) {
        return Executors.newFixedThreadPool(1, runnable -> {
            Thread thread = new Thread(runnable, options.name == null ? "pool" : options.name);
            thread.setDaemon(true);
            thread.setPriority(Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, options.priority)));
            return thread;
        });
    }
}
