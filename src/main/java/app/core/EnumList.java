package app.core;

import java.util.List;

/**
 * Adds no members. It marks a List of enum constants as a Kotlin collection.
 */
public interface EnumList<E extends Enum<E>> extends List<E>, KotlinCollectionMarker {
}
