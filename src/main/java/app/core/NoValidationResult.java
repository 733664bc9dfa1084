package app.core;

/**
 * Stateless BaseError case, available through INSTANCE.
 */
public final class NoValidationResult extends BaseError {
    public static final NoValidationResult INSTANCE = new NoValidationResult();
}
