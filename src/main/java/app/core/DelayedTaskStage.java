/*
 * A lifecycle stage that owns a single timeout action, built with this stage as its owner, and
 * cancels it by removing its callback from the app's main handler; pause-start marking is a no-op.
 */
package app.core;

import android.os.Handler;

public final class DelayedTaskStage extends LifecycleStage {
    public final StageTimeoutAction pendingTask;

    public DelayedTaskStage(LifecycleGroup lifecycle) {
        super(lifecycle);
        pendingTask = new StageTimeoutAction(this);
    }

    @Override
    public final void markPauseStart() {
    }

    @Override
    public final void cancelScheduled() {
        // Removal goes through the shared main handler, so it affects only callbacks posted to
        // that handler.
        Handler handler = AppContextHolder.mainHandler;
        StageTimeoutAction action = pendingTask;
        Object task = action;
        // the action is wrapped into a Runnable before removal
        handler.removeCallbacks((Runnable) (task != null ? new RunnableWrapper(action) : task));
    }
}
