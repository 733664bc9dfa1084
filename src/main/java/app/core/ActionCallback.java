/*
 * Callback with no arguments or result, run through invoke.
 */
package app.core;

public interface ActionCallback {
    void invoke();
}
