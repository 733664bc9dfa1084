package app.core;

/**
 * Stateless marker used through its single INSTANCE, with no fields.
 */
public final class EmptySingletonU extends MarkerBase {
    public static final EmptySingletonU INSTANCE = new EmptySingletonU();
}
