/*
 * Concrete SuppressedExceptionStrategy that adds nothing and inherits all behaviour from its base.
 */
package app.core;

public final class DefaultSuppressedExceptionStrategy extends SuppressedExceptionStrategy {
}
