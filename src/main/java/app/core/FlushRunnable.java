/*
 * Wraps an EventBatcher so that running this task calls the batcher's flush() on whatever thread
 * runs it.
 */
package app.core;

public final class FlushRunnable implements Runnable {
    public final EventBatcher target;

    public FlushRunnable(EventBatcher batcher) {
        this.target = batcher;
    }

    @Override
    public final void run() {
        target.flush();
    }
}
