/*
 * Runs EventBus.postEvent again on the main looper, where delivery then happens directly.
 */
package app.core;

public final class PostEventTask implements Runnable {
    public final Object event;

    @Override
    public final void run() {
        EventBus.postEvent(this.event);
    }

    public PostEventTask(Object event) {
        this.event = event;
    }
}
