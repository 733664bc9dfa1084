/*
 * List of enum constants that carries Kotlin's KMappedMarker marker interface.
 */
package app.core;

import java.util.List;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface EnumList<E extends Enum<E>> extends List<E>, KMappedMarker {
}
