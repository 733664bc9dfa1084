package app.core;

/**
 * Single no-argument callback, used through ListenerRegistry4.
 */
public interface ReadyListener {
    void onReady();
}
