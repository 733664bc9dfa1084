package app.core;

/**
 * Stateless marker used through its single INSTANCE, with no fields.
 */
public final class EmptySingletonS extends MarkerBase {
    public static final EmptySingletonS INSTANCE = new EmptySingletonS();
}
