package app.core;

/**
 * Stateless marker used through its single INSTANCE, with no fields.
 */
public final class EmptySingletonR extends MarkerBase {
    public static final EmptySingletonR INSTANCE = new EmptySingletonR();
}
