/*
 * INSTANCE is taken from ExecutorProvider once, when the class first loads, and is never
 * reassigned.
 */
package X;

import java.util.concurrent.ExecutorService;

/**
 * Where memory trims run when TrimConfig moves them off the main thread: the shared background pool.
 */
public final class TrimExecutor {
    public static final ExecutorService INSTANCE = ExecutorProvider.getExecutor();

    private TrimExecutor() {
    }
}
