/*
 * Executor for the main thread: a task runs inline when the caller is already on that thread, and
 * otherwise is posted to a handler bound to the main looper.
 */
package app.core;

import android.os.Looper;

import java.util.concurrent.Executor;

import handler.AsyncTraceHandler;

public final class MainThreadExecutor implements Executor {
    public final AsyncTraceHandler handler;

    public MainThreadExecutor() {
        Looper mainLooper = Looper.getMainLooper();
        this.handler = new AsyncTraceHandler(mainLooper);
    }

    @Override
    public final void execute(Runnable runnable) {
        // A task posted from another thread runs later, after the work already queued on the main
        // looper.
        if (Thread.currentThread() == handler.getLooper().getThread()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
