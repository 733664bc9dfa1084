/*
 * Runs runnables through one of two paths: the shared main PlayerEventQueue, or a HandlerPoster on
 * the given looper. The choice is fixed when the dispatcher is built, from
 * PlayerFeatureFlags.useMainQueue. post tries taskQueue and falls back to handler only when
 * taskQueue is null, so later calls keep using whichever path was chosen.
 */
package app.core;

import android.os.Looper;

public final class MainQueueTaskDispatcher {
    public HandlerPoster handler;
    public PlayerEventQueue taskQueue;

    public MainQueueTaskDispatcher(Looper looper) {
        // Exactly one of taskQueue and handler is set, chosen from the flag at construction; with
        // the main queue the looper is ignored.
        if ((Boolean) PlayerFeatureFlags.useMainQueue.getValue()) {
            this.taskQueue = MainQueueHolder.mainQueue;
        } else {
            this.handler = new HandlerPoster(looper);
        }
    }

    public final void post(Runnable runnable) {
        // A null runnable is dropped without error.
        if (runnable == null) {
            return;
        }

        PlayerEventQueue playerEventQueue = taskQueue;
        if (playerEventQueue != null) {
            playerEventQueue.enqueue(runnable);
        } else {
            handler.post(runnable);
        }
    }
}
