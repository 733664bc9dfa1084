package app.core;

/**
 * Stateless marker used through its single INSTANCE, with no fields.
 */
public final class EmptySingletonM extends MarkerBase {
    public static final EmptySingletonM INSTANCE = new EmptySingletonM();
}
