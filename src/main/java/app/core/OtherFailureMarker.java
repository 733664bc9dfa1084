/*
 * Adds no members to AbstractHolder; INSTANCE is built eagerly during static initialisation.
 */
package app.core;

/**
 * Marker holder without fields, shared through the INSTANCE constant.
 */
public final class OtherFailureMarker extends AbstractHolder {
    public static final OtherFailureMarker INSTANCE = new OtherFailureMarker();
}
