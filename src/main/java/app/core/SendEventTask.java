/*
 * Runnable that passes its page event to the dispatcher's onTerminated when run.
 */
package app.core;

public final class SendEventTask implements Runnable {

    public final PageEvent event;

    public SendEventTask(PageEvent event) {
        this.event = event;
    }

    public final void run() {
        PlayerEventDispatcher.INSTANCE.onTerminated(this.event);
    }
}
