/*
 * An eager singleton around one Handler on the main looper, so timeout posts and cancels go
 * through the same queue.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

/**
 * The main-thread handler performance recorders post their timeouts to.
 */
public final class PerfTimeoutHandler {
    public static final PerfTimeoutHandler INSTANCE = new PerfTimeoutHandler();

    public final Handler handler = new Handler(Looper.getMainLooper());
}
