// Stand-in for Fresco's UiThreadImmediateExecutorService (ByteDance's fork keeps it under this name): runs a task at once on the main thread, or posts it there from other threads.
package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class AbTestRequestCall {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static final Executor executor = command -> {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            command.run();
        } else {
            MAIN.post(command);
        }
    };

    private AbTestRequestCall() {
    }
}
