/*
 * Central source of executors. Two static cached pools live for the whole process, while create
 * and newScheduledThreadPool build fresh executors whose shutdown is up to the caller.
 * getCallbackExecutor posts work to the main looper.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The app's background executors: one shared pool for short tasks, one for blocking I/O, and new
 * executors for callers that own theirs.
 */
public final class ExecutorFactory {
    /**
     * Cached pools create threads on demand and reuse idle ones, with no upper bound; both pools
     * are created when the class loads.
     */
    public static final ExecutorService backgroundExecutor = Executors.newCachedThreadPool();
    public static final ExecutorService ioExecutor = Executors.newCachedThreadPool();

    public static ExecutorService getExecutor() {
        return backgroundExecutor;
    }

    public static ExecutorService ioExecutor() {
        return ioExecutor;
    }

    /**
     * A new single-thread executor, so its tasks run in submission order.
     */
    public static ExecutorService create() {
        return Executors.newSingleThreadExecutor();
    }

    /**
     * Up to coreSize threads are kept alive even when idle.
     */
    public static ScheduledExecutorService newScheduledThreadPool(int coreSize) {
        return Executors.newScheduledThreadPool(coreSize);
    }

    /** Where request callbacks run: the main thread. */
    public static Executor getCallbackExecutor() {
        // A new Handler is made on each call; the returned executor queues runnables on the main
        // thread, so they run later and never inline.
        Handler handler = new Handler(Looper.getMainLooper());
        return handler::post;
    }
}
