/*
 * Holds one shared failure marker; it carries no data, so only identity or class tells it apart.
 */
package app.core;

/**
 * Stateless marker used through its single INSTANCE, with no fields.
 */
public final class ActivationStateReadFailure extends MarkerBase {
    public static final ActivationStateReadFailure INSTANCE = new ActivationStateReadFailure();
}
