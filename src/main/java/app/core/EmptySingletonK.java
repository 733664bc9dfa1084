package app.core;

/**
 * Stateless marker used through its single INSTANCE, with no fields.
 */
public final class EmptySingletonK extends MarkerBase {
    public static final EmptySingletonK INSTANCE = new EmptySingletonK();
}
