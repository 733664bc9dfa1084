package app.core;

/**
 * Stateless marker used through its single INSTANCE, with no fields.
 */
public final class EmptySingletonL extends MarkerBase {
    public static final EmptySingletonL INSTANCE = new EmptySingletonL();
}
