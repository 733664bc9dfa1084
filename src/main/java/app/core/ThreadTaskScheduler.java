/*
 * Keeps the given executor in a public final field; this class declares no methods.
 */
package app.core;

import java.util.concurrent.ExecutorService;

/**
 * Preload task scheduler over an executor.
 */
public final class ThreadTaskScheduler implements PreloadTaskScheduler {
    public final ExecutorService executor;

    public ThreadTaskScheduler(ExecutorService executor) {
        this.executor = executor;
    }
}
