package X;

/**
 * Options of a pool: kind, thread priority and name.
 */
public final class ThreadPoolOptions {
    public final ThreadPoolType type;
    public final int priority;
    public final String name;

    public ThreadPoolOptions(ThreadPoolOptionsBuilder builder) {
        this.type = builder.type;
        this.priority = builder.priority;
        this.name = builder.name;
    }
}
