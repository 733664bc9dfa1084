/*
 * A main-thread dispatcher built on one static handler.
 */
package X;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread: at once when already there, else posted to the main looper.
 */
public final class Threads {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Threads() {
    }

    public static void runOnMain(Runnable task) {
        // Comparing loopers tells whether the caller is on the main thread; there the task runs
        // synchronously, before runOnMain returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }
}
