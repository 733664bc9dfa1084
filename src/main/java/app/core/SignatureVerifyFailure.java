/*
 * A MarkerBase subtype with one shared instance and no state; only its type tells it apart.
 */
package app.core;

/**
 * Stateless marker used through its single INSTANCE, with no fields.
 */
public final class SignatureVerifyFailure extends MarkerBase {
    public static final SignatureVerifyFailure INSTANCE = new SignatureVerifyFailure();
}
