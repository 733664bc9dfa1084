package app.core;

/**
 * Single no-argument callback, used through ReadyListenerRegistry.
 */
public interface ReadyListener {
    void onReady();
}
