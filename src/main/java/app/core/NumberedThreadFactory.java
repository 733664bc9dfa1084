/*
 * Creates threads through the platform default factory, wraps each task in
 * DefaultPriorityRunnable, and names each thread with the prefix plus a running index.
 */
package app.core;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NumberedThreadFactory implements ThreadFactory {
    public final ThreadFactory delegate;
    public final String namePrefix;
    public final AtomicInteger threadCount = new AtomicInteger();

    public NumberedThreadFactory(String namePrefix) {
        this.namePrefix = namePrefix;
        this.delegate = Executors.defaultThreadFactory();
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        Thread thread = this.delegate.newThread(new DefaultPriorityRunnable(runnable));
        // getAndIncrement gives each thread a distinct index starting at 0, even under concurrent
        // calls, so the prefix "io" yields io[0], io[1] and so on.
        thread.setName(this.namePrefix + "[" + this.threadCount.getAndIncrement() + "]");
        return thread;
    }
}
