/*
 * Runnable that hands its page event to PlayerEventDispatcher.INSTANCE.onUpload when it runs.
 */
package app.core;

public final class ReleaseTask implements Runnable {
    public final PageEvent event;

    public ReleaseTask(PageEvent pageEvent) {
        this.event = pageEvent;
    }

    @Override
    public final void run() {
        PlayerEventDispatcher.INSTANCE.onUpload(this.event);
    }
}
