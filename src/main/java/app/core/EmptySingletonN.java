package app.core;

/**
 * Stateless marker used through its single INSTANCE, with no fields.
 */
public final class EmptySingletonN extends MarkerBase {
    public static final EmptySingletonN INSTANCE = new EmptySingletonN();
}
