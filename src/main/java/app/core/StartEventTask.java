/*
 * Runnable that passes its page event to the dispatcher's onCreate when run.
 */
package app.core;

public final class StartEventTask implements Runnable {

    public final PageEvent event;

    public StartEventTask(PageEvent event) {
        this.event = event;
    }

    public final void run() {
        PlayerEventDispatcher.INSTANCE.onCreate(this.event);
    }
}
