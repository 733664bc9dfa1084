/*
 * Captures the message when built but asks the controller for listeners only when run, so a
 * listener added before it runs still gets the message.
 */
package app.core;

/**
 * Delivers a remind message to the controller's listeners on the main thread.
 */
public final class NotifyEventTask implements Runnable {
    public final FeedController controller;
    public final RemindMessage event;

    public NotifyEventTask(FeedController controller, RemindMessage event) {
        this.controller = controller;
        this.event = event;
    }

    @Override
    public final void run() {
        for (RemindListener listener : controller.getRemindListeners()) {
            listener.onRemind(event);
        }
    }
}
