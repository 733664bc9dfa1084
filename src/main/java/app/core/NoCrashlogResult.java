package app.core;

/**
 * Stateless BaseError case with one shared INSTANCE field.
 */
public final class NoCrashlogResult extends BaseError {
    public static final NoCrashlogResult INSTANCE = new NoCrashlogResult();
}
