/*
 * A listener type with one method that takes and returns nothing.
 */
package app.core;

/**
 * A callback with one no-argument method.
 */
public interface ClientConnectionListener {
    void onAction();
}
