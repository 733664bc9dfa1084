package X;

/**
 * Options of a pool being set up: kind, thread priority and name.
 */
public final class ThreadPoolOptionsBuilder {
    public final ThreadPoolType type;
    public int priority;
    public String name;

    public ThreadPoolOptionsBuilder(ThreadPoolType type) {
        this.type = type;
    }
}
