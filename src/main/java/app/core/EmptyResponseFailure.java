/*
 * A MarkerBase subtype exposing one eagerly created shared instance.
 */
package app.core;

/**
 * Stateless marker used through its single INSTANCE, with no fields.
 */
public final class EmptyResponseFailure extends MarkerBase {
    public static final EmptyResponseFailure INSTANCE = new EmptyResponseFailure();
}
