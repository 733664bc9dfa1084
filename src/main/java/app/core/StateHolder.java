/*
 * Holds a single mutable boolean, which is false until set.
 */
package app.core;

public final class StateHolder {
    public boolean flag;
}
