/*
 * Runnable that only calls refresh on its FeedPosition owner.
 */
package app.core;

public final class FeedTaskRunnable implements Runnable {
    public final FeedPosition owner;

    public FeedTaskRunnable(FeedPosition feedPosition) {
        this.owner = feedPosition;
    }

    @Override
    public final void run() {
        this.owner.refresh();
    }
}
