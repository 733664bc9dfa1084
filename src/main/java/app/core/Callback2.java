/*
 * Callback interface with one method that takes no arguments and returns nothing.
 */
package app.core;

public interface Callback2 {
    public void invoke();
}
