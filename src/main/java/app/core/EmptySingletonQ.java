package app.core;

/**
 * Stateless marker used through its single INSTANCE, with no fields.
 */
public final class EmptySingletonQ extends MarkerBase {
    public static final EmptySingletonQ INSTANCE = new EmptySingletonQ();
}
