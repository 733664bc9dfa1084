/*
 * When the pool rejects a task, this runs it on a new BPEAThread outside the pool under a fixed
 * name instead of discarding it.
 */
package app.core;

import com.bytedance.bpea.transmit.delegate.BPEAThread;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class ExecutorRejectHandler implements RejectedExecutionHandler {
    @Override
    public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
        new BPEAThread(runnable, "LegoExecutor_executorWork-").start();
    }
}
