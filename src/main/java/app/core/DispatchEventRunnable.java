/*
 * Runnable delivering one RemindMessage to each listener in the presenter's errorListeners, in
 * iteration order.
 */
package app.core;

public final class DispatchEventRunnable implements Runnable {
    public final ProfileFeedPresenter owner;
    public final RemindMessage event;

    public DispatchEventRunnable(ProfileFeedPresenter owner, RemindMessage event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        for (RemindListener listener : owner.errorListeners) {
            listener.onRemind(event);
        }
    }
}
