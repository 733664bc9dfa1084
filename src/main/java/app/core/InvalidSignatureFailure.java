/*
 * INSTANCE is created once, when the class is initialized.
 */
package app.core;

/**
 * Stateless marker used through its single INSTANCE, with no fields.
 */
public final class InvalidSignatureFailure extends MarkerBase {
    public static final InvalidSignatureFailure INSTANCE = new InvalidSignatureFailure();
}
