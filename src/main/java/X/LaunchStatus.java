/*
 * status is a volatile global that starts at -1. getStatus returns the latest value written from
 * any thread.
 */
package X;

/**
 * Launch status of the hybrid search page (-1: not launched in this process). GUESS: nothing in the
 * tree sets it; LiteApplicationProxy only re-themes the cached search views while it is -1.
 */
public final class LaunchStatus {
    public static volatile int status = -1;

    private LaunchStatus() {
    }

    public static int getStatus() {
        return status;
    }
}
