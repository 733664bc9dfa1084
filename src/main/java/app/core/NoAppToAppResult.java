package app.core;

/**
 * Stateless BaseError case, shared through its INSTANCE field.
 */
public final class NoAppToAppResult extends BaseError {
    public static final NoAppToAppResult INSTANCE = new NoAppToAppResult();
}
