/*
 * The state is read once before the loop, so every listener in one run sees the same value even if
 * loadState changes during delivery.
 */
package app.core;

/**
 * Delivers the controller's load state, as it is when this runs, to its listeners on the main thread.
 */
public final class NotifyLifecycleTask implements Runnable {
    public final FeedController controller;

    public NotifyLifecycleTask(FeedController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        int state = controller.loadState;
        for (PageStateListener listener : controller.getPageStateListeners()) {
            listener.onProgress(state);
        }
    }
}
