// Stand-in for TTNet dispatcher's immediate scheduler: a task scheduled here skips the queue and starts at once on
// its own thread.
package app.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImmediateScheduler {
    public static final ImmediateScheduler scheduler = new ImmediateScheduler();

    private final ExecutorService threads = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "NetExecutor-immediate");
        t.setDaemon(true);
        return t;
    });

    public void schedule(Runnable task) {
        threads.execute(task);
    }
}
