/*
 * Marker interface extending MarkerInterface that declares no members of its own.
 */
package app.core;

public interface MutableSetMarker extends MarkerInterface {
}
