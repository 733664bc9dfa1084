package app.core;

import java.io.Serializable;

/**
 * Serializable class with no fields or methods of its own.
 */
public final class SerializableMarker implements Serializable {
}
