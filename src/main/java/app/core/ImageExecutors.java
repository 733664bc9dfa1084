/*
 * Supplies five executors, each for a different kind of work.
 */
package app.core;

import java.util.concurrent.Executor;

public interface ImageExecutors {
    Executor getBackgroundExecutor();

    Executor getBlockingExecutor();

    Executor getCpuBoundExecutor();

    Executor getIoExecutor();

    Executor getLightweightBackgroundExecutor();
}
