/*
 * Adapts a LooperHandler to Executor: each runnable is posted to the handler and runs on its
 * looper's thread.
 */
package app.core;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {
    public final Handler handler;

    public HandlerExecutor(LooperHandler looperHandler) {
        this.handler = looperHandler;
    }

    @Override
    public final void execute(Runnable runnable) {
        this.handler.post(runnable);
    }
}
