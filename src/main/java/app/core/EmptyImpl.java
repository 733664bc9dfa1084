/*
 * A Marker implementation with no state or behavior of its own.
 */
package app.core;

public final class EmptyImpl implements Marker {
}
