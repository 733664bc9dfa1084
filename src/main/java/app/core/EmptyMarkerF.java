package app.core;

/**
 * Stateless singleton AbstractHolder; callers share the INSTANCE value.
 */
public final class EmptyMarkerF extends AbstractHolder {
    public static final EmptyMarkerF INSTANCE = new EmptyMarkerF();
}
