/*
 * Runnable that passes its page event to the dispatcher's onSampleThrow when run.
 */
package app.core;

public final class FinishEventTask implements Runnable {

    public final PageEvent event;

    public FinishEventTask(PageEvent event) {
        this.event = event;
    }

    public final void run() {
        PlayerEventDispatcher.INSTANCE.onSampleThrow(this.event);
    }
}
