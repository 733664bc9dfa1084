/*
 * Immutable wrapper around a Throwable, which is set once in the constructor and never changes.
 */
package X;

/**
 * The failure half of a computed result: holds what was thrown so callers can tell a failed
 * attempt from a value with instanceof.
 */
public final class ConfigFailure {
    public final Throwable exception;

    public ConfigFailure(Throwable exception) {
        this.exception = exception;
    }
}
