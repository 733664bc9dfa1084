/*
 * Implements Marker6 with no members and adds no behavior.
 */
package app.core;

public final class NoopMarker implements Marker6 {
}
