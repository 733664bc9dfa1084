package app.core;

/**
 * Called by SynchronousEventBus on the dispatching thread, once per event.
 */
public interface EventObserver {
    void onEvent(AppEvent event);
}
