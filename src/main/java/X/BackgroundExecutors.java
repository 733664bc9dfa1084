/*
 * A cached pool, so each job gets an idle thread or a new one, and jobs run concurrently with no
 * ordering between them.
 */
package X;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The shared background executor for small jobs such as event logging.
 */
public final class BackgroundExecutors {
    private static final Executor EXECUTOR = Executors.newCachedThreadPool();

    private BackgroundExecutors() {
    }

    public static Executor get() {
        return EXECUTOR;
    }
}
