/*
 * INSTANCE is built once when the class loads; with no fields it is the only value needed.
 */
package app.core;

/**
 * One shared stateless holder instance, reached through INSTANCE.
 */
public final class SessionUpdateFailureMarker extends AbstractHolder {
    public static final SessionUpdateFailureMarker INSTANCE = new SessionUpdateFailureMarker();
}
