/*
 * A single shared marker object with no fields of its own, exposed as INSTANCE.
 */
package app.core;

/**
 * Stateless singleton AbstractHolder; callers share the INSTANCE value.
 */
public final class UserContextLoadFailureMarker extends AbstractHolder {
    public static final UserContextLoadFailureMarker INSTANCE = new UserContextLoadFailureMarker();
}
