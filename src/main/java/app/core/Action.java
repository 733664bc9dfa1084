/*
 * A callback that takes no arguments and returns nothing, invoked through run().
 */
package app.core;

public interface Action {
    public void run();
}
