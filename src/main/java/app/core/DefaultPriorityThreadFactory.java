/*
 * ThreadFactory that leaves thread creation to the JDK default factory, then wraps each runnable
 * and renames the resulting thread.
 */
package app.core;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Every thread gets the same name. Tasks are wrapped so each thread runs at default priority.
 */
public final class DefaultPriorityThreadFactory implements ThreadFactory {
    public final ThreadFactory delegate = Executors.defaultThreadFactory();
    public final String threadName;

    public DefaultPriorityThreadFactory(String threadName) {
        this.threadName = threadName;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        // The default factory makes non-daemon threads at normal Java priority; the wrapper then
        // resets the Android priority once the thread starts running.
        Thread thread = this.delegate.newThread(new DefaultPriorityRunnable(runnable));
        thread.setName(this.threadName);
        return thread;
    }
}
