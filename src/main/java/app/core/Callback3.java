/*
 * Callback with a single execute method that takes no arguments and returns nothing.
 */
package app.core;

public interface Callback3 {
    void execute();
}
