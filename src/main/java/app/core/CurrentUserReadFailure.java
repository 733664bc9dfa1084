/*
 * BaseHolder subtype exposed as one shared INSTANCE created at class load.
 */
package app.core;

/**
 * Stateless holder used through its single INSTANCE, with no fields.
 */
public final class CurrentUserReadFailure extends BaseHolder {
    public static final CurrentUserReadFailure INSTANCE = new CurrentUserReadFailure();
}
