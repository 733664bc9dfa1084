// Stand-in for ByteDance PIA's background executor: one worker thread for engine work.
package X;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PiaExecutor {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private PiaExecutor() {
    }

    public static void submit(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
