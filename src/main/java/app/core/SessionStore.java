/*
 * Volatile, so a session id written on one thread is seen by readers such as SessionIdProvider.
 */
package app.core;

/**
 * The current app-log session id, sent with monitor reports; null while no session has started.
 */
public final class SessionStore {
    public static volatile String sessionId;
}
