/*
 * Callback interface with one no-argument method, called on invalidation.
 */
package app.core;

public interface InvalidationListener {
    void onInvalidated();
}
