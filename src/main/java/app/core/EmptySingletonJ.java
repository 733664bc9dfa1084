package app.core;

/**
 * Stateless marker used through its single INSTANCE, with no fields.
 */
public final class EmptySingletonJ extends MarkerBase {
    public static final EmptySingletonJ INSTANCE = new EmptySingletonJ();
}
