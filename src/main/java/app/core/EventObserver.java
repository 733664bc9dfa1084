package app.core;

/**
 * Called by EventBus2 on the dispatching thread, once per event.
 */
public interface EventObserver {
    void onEvent(AppEvent event);
}
