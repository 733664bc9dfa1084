/*
 * Marker interface extending Kotlin's KMappedMarker; it declares no members of its own.
 */
package app.core;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface MarkerInterface extends KMappedMarker {
}
