package app.core;

/**
 * Companion of Endpoint; holds no state of its own.
 */
public final class EndpointCompanion {
}
