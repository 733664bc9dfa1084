package app.core;

/**
 * Argument marker for reflective calls: its parameter type is left open when the method
 * is looked up, and null is passed in its place when the method is invoked.
 */
public final class NullArgMarker<T> {
}
