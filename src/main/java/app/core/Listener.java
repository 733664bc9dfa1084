/*
 * Listener with a single onUpdate method that takes no arguments.
 */
package app.core;

public interface Listener {
    void onUpdate();
}
