package app.core;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;

/**
 * A single-threaded scheduler shared by all background work, so submitted tasks and periodic
 * refreshes run one at a time.
 */
public final class ExperimentExecutors {

    public static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    public static Future submit(Runnable runnable) {
        return executor.submit(runnable);
    }

}
