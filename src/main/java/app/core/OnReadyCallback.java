package app.core;

/**
 * Callback interface with one no-argument method, onReady, returning nothing.
 */
public interface OnReadyCallback {
    void onReady();
}
