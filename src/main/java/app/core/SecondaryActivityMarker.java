package app.core;

/**
 * Marker interface for an activity shown before the main one, checked through instanceof.
 */
public interface SecondaryActivityMarker {
}
