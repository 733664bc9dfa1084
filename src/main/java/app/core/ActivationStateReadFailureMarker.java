/*
 * Holds one shared marker object; it carries no state, so callers compare it by identity.
 */
package app.core;

/**
 * Stateless singleton holder with no fields; refer to INSTANCE.
 */
public final class ActivationStateReadFailureMarker extends AbstractHolder {
    public static final ActivationStateReadFailureMarker INSTANCE = new ActivationStateReadFailureMarker();
}
