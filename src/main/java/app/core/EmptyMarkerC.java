package app.core;

/**
 * Stateless AbstractHolder whose single shared value is INSTANCE.
 */
public final class EmptyMarkerC extends AbstractHolder {
    public static final EmptyMarkerC INSTANCE = new EmptyMarkerC();
}
