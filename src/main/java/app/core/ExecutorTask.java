/*
 * Base Runnable for tasks that send themselves to a shared executor through dispatch. Subclasses
 * override the empty run. Both static executors start as the same SharedExecutors.EXECUTOR, and
 * async is always false here, so dispatch submits to defaultExecutor.
 */
package app.core;

import com.bytedance.common.utility.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

public class ExecutorTask implements Runnable {
    public static ExecutorService defaultExecutor;
    /**
     * Used only when async is true.
     */
    public static ExecutorService priorityExecutor;
    public final boolean async;

    static {
        ExecutorService executorService = SharedExecutors.EXECUTOR;
        priorityExecutor = executorService;
        defaultExecutor = executorService;
        new AtomicInteger();
    }

    public ExecutorTask(Object obj) {
        this.async = false;
    }

    @Override
    public void run() {
    }

    public final void dispatch() {
        // In debug builds the task runs inside SafeTaskRunnable, which discards any Exception it
        // throws.
        final Runnable runnable = Logger.debug() ? new SafeTaskRunnable(this) : this;
        if (this.async) {
            priorityExecutor.submit(runnable);
        } else {
            defaultExecutor.submit(runnable);
        }
    }

    /**
     * Sends a plain Runnable to the default executor without the debug wrapping.
     */
    public static void submitDefault(Runnable command) {
        defaultExecutor.submit(command);
    }
}
