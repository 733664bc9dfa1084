package app.core;

/**
 * Stateless AbstractHolder singleton; INSTANCE is the shared value to use.
 */
public final class EmptyMarkerY extends AbstractHolder {
    public static final EmptyMarkerY INSTANCE = new EmptyMarkerY();
}
