/*
 * Posts each Runnable to a Handler on the main looper. execute returns at once, and the commands
 * run later on the main thread in the order they were posted.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * The callback executor of a mini Retrofit client (RetrofitClientFactory): runs each callback on the main thread.
 */
public final class CallbackExecutor implements Executor {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
