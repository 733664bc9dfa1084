/*
 * Receives the int that NotifyLifecycleTask reads from the controller's loadState.
 */
package app.core;

/**
 * Hears a feed page's load state: 0 shown, 1 loading, 2 empty/error, 3 offline/empty.
 */
public interface PageStateListener {
    void onProgress(int state);
}
