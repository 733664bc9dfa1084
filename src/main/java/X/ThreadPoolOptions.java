/*
 * An immutable snapshot of a builder: the constructor copies each field, so later builder changes
 * do not reach it.
 */
package X;

import java.util.concurrent.ThreadFactory;

/**
 * Options of a pool: kind, thread priority and name, thread count and thread factory.
 */
public final class ThreadPoolOptions {
    public final ThreadPoolType type;
    public final int priority;
    public final String name;
    public final int threadCount;
    public final ThreadFactory threadFactory;

    public ThreadPoolOptions(ThreadPoolOptionsBuilder builder) {
        this.type = builder.type;
        this.priority = builder.priority;
        this.name = builder.name;
        this.threadCount = builder.threadCount;
        // The factory reference is copied, not the factory itself, and it may be null.
        this.threadFactory = builder.threadFactory;
    }
}
