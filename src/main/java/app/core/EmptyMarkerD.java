package app.core;

/**
 * Marker holder without fields, shared through the INSTANCE constant.
 */
public final class EmptyMarkerD extends AbstractHolder {
    public static final EmptyMarkerD INSTANCE = new EmptyMarkerD();
}
