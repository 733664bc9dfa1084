package app.core;

/**
 * Field-free AbstractHolder subtype exposed as one shared INSTANCE.
 */
public final class EmptyMarkerA extends AbstractHolder {
    public static final EmptyMarkerA INSTANCE = new EmptyMarkerA();
}
