/*
 * Runnable that only calls load on the loader held by its FeedPosition owner.
 */
package app.core;

public final class FeedLoaderRunnable implements Runnable {
    public final FeedPosition owner;

    public FeedLoaderRunnable(FeedPosition feedPosition) {
        this.owner = feedPosition;
    }

    @Override
    public final void run() {
        this.owner.loader.load();
    }
}
