/*
 * ThreadFactory that gives every thread it creates a numbered BPEAAsyncTask name, for an executor
 * to use.
 */
package app.core;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class AsyncTaskThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCount = new AtomicInteger(1);

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        // The atomic counter starts at 1, so concurrent calls still get distinct names: #1, #2, #3
        // and so on.
        String concat = "BPEAAsyncTask #".concat(String.valueOf(this.threadCount.getAndIncrement()));
        // The thread is created but not started, and it takes its priority and daemon status from
        // the thread that calls newThread.
        return new Thread(runnable, concat);
    }
}
