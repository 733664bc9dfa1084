package app.core;

/**
 * Listener interface for generic event callbacks.
 */
public interface OnEventListener {
    
    /**
     * Invoked when an event occurs.
     */
    void onEvent();
}
