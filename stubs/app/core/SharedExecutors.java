// Stand-in for TTNet's shared background pool that ExecutorTask dispatches to (TTNet is not published): a cached pool
// of daemon threads.
package app.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SharedExecutors {
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "ttnet-shared");
        thread.setDaemon(true);
        return thread;
    });

    private SharedExecutors() {
    }
}
