/*
 * Callback for app events; since the event is a copy, a listener may keep it.
 */
package app.core;

/**
 * Receives a copied event, which the dispatcher does not recycle afterwards.
 */
public interface AppEventListener {
    void onEvent(AppEvent event);
}
