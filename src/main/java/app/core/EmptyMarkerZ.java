package app.core;

/**
 * Stateless singleton holder with no fields; refer to INSTANCE.
 */
public final class EmptyMarkerZ extends AbstractHolder {
    public static final EmptyMarkerZ INSTANCE = new EmptyMarkerZ();
}
