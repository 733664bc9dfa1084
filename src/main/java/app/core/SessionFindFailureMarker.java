/*
 * The class has no state, so INSTANCE is the only value needed and compares by identity.
 */
package app.core;

/**
 * Stateless AbstractHolder whose single shared value is INSTANCE.
 */
public final class SessionFindFailureMarker extends AbstractHolder {
    public static final SessionFindFailureMarker INSTANCE = new SessionFindFailureMarker();
}
