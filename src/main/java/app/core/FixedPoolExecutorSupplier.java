/*
 * Both executors are built eagerly, so each instance starts its own pools at construction.
 */
package app.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The pipeline's executors: one thread for local disk work, cpuBoundThreads threads for decoding
 * and transforming.
 */
public final class FixedPoolExecutorSupplier implements ExecutorSupplier {
    public final int cpuBoundThreads;
    public final ExecutorService ioBoundExecutor = Executors.newSingleThreadExecutor();
    public final ExecutorService cpuBoundExecutor;

    public FixedPoolExecutorSupplier(int cpuBoundThreads) {
        this.cpuBoundThreads = cpuBoundThreads;
        // Clamped to at least 1, since newFixedThreadPool rejects 0 or less; for example, 0 gives
        // one thread while cpuBoundThreads still records 0.
        this.cpuBoundExecutor = Executors.newFixedThreadPool(Math.max(1, cpuBoundThreads));
    }
}
