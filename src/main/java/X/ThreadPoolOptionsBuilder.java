/*
 * Mutable options for a pool; the type is fixed at construction, and the rest are public fields to
 * set before building options.
 */
package X;

import java.util.concurrent.ThreadFactory;

/**
 * Options of a pool being set up: kind, thread priority and name, thread count (1 unless set) and
 * the factory making its threads (a named daemon thread at the priority unless set).
 */
public final class ThreadPoolOptionsBuilder {
    public final ThreadPoolType type;
    /**
     * Zero unless set; ThreadPoolFactory clamps it to the minimum priority.
     */
    public int priority;
    public String name;
    public int threadCount = 1;
    public ThreadFactory threadFactory;

    public ThreadPoolOptionsBuilder(ThreadPoolType type) {
        this.type = type;
    }
}
