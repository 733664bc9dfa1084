package app.core;

/**
 * Receives a copied event, which the dispatcher does not recycle afterwards.
 */
public interface EventListener2 {
    void onEvent(AppEvent event);
}
