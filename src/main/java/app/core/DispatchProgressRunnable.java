/*
 * Runnable passing one progress value, fixed at construction, to each listener in the presenter's
 * loadingListeners.
 */
package app.core;

public final class DispatchProgressRunnable implements Runnable {
    public final ProfileFeedPresenter owner;
    public final int progress;

    public DispatchProgressRunnable(ProfileFeedPresenter owner, int progress) {
        this.owner = owner;
        this.progress = progress;
    }

    @Override
    public final void run() {
        for (PageStateListener listener : owner.loadingListeners) {
            listener.onProgress(progress);
        }
    }
}
