package app.core;

/**
 * Stateless marker used through its single INSTANCE, with no fields.
 */
public final class EmptySingletonP extends MarkerBase {
    public static final EmptySingletonP INSTANCE = new EmptySingletonP();
}
