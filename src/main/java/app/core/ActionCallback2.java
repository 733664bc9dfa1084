package app.core;

/**
 * A callback with one no-argument method.
 */
public interface ActionCallback2 {
    void onAction();
}
