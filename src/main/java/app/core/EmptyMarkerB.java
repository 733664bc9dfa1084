package app.core;

/**
 * Singleton marker holder carrying no state; use its INSTANCE.
 */
public final class EmptyMarkerB extends AbstractHolder {
    public static final EmptyMarkerB INSTANCE = new EmptyMarkerB();
}
