/*
 * One cached thread pool for the process: threads are created on demand and reused when idle, with
 * no fixed limit.
 */
package X;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The app's shared background thread pool. */
public final class ExecutorProvider {
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static ExecutorService getExecutor() {
        return executor;
    }
}
