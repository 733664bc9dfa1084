/*
 * Each call removes the head task under the queue's lock and runs it after the lock is released.
 * An empty queue makes the call a no-op.
 */
package app.core;

import java.util.ArrayList;

public final class QueuedTaskRunner implements Runnable {
    public final PlayerEventQueue queue;

    public QueuedTaskRunner(PlayerEventQueue queue) {
        this.queue = queue;
    }

    @Override
    public final void run() {
        Runnable runnable;
        synchronized (queue.lock) {
            if (!((ArrayList) queue.tasks).isEmpty()) {
                runnable = (Runnable) ((ArrayList) queue.tasks).remove(0);
            } else {
                runnable = null;
            }
        }
        if (runnable != null) {
            runnable.run();
        }
    }
}
