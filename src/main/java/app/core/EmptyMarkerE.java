package app.core;

/**
 * One shared stateless holder instance, reached through INSTANCE.
 */
public final class EmptyMarkerE extends AbstractHolder {
    public static final EmptyMarkerE INSTANCE = new EmptyMarkerE();
}
