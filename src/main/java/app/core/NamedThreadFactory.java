/*
 * Creates BPEAThreads named LegoExecutor_executorWork- plus a counter that starts at 0 and
 * increments atomically, so concurrent calls get distinct suffixes.
 */
package app.core;

import com.bytedance.bpea.transmit.delegate.BPEAThread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCount = new AtomicInteger(0);

    @Override
    public final Thread newThread(Runnable runnable) {
        return new BPEAThread(runnable, "LegoExecutor_" + "executorWork-" + this.threadCount.getAndIncrement());
    }
}
