package app.core;

/**
 * Stateless marker used through its single INSTANCE, with no fields.
 */
public final class EmptySingletonT extends MarkerBase {
    public static final EmptySingletonT INSTANCE = new EmptySingletonT();
}
