/*
 * No fields; INSTANCE is created once at class load and shared.
 */
package app.core;

/**
 * Stateless AbstractHolder singleton; INSTANCE is the shared value to use.
 */
public final class SessionReadFailureMarker extends AbstractHolder {
    public static final SessionReadFailureMarker INSTANCE = new SessionReadFailureMarker();
}
