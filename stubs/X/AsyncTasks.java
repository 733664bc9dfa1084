// Stand-in for ByteDance Helios' background task runner (the Helios SDK is not in this build): runs a named task on
// one worker thread.
package X;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AsyncTasks {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "Helios-Async");
        thread.setDaemon(true);
        return thread;
    });

    private AsyncTasks() {
    }

    public static void run(String name, Runnable task, int type, Object extra) {
        EXECUTOR.execute(task);
    }
}
