/*
 * A per-thread Boolean that PriorityRunnable sets true on threads running NETWORK tasks; unset
 * threads read null.
 */
package app.core;

public final class ThreadFlag {
    public static final ThreadLocal<Boolean> flag;

    static {
        flag = new ThreadLocal<>();
    }

    public static void readFlag() {
        flag.get();
    }
}
