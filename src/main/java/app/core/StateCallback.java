/*
 * Callback with no-argument success and failure methods.
 */
package app.core;

public interface StateCallback {
    void onFailure();

    void onSuccess();
}
