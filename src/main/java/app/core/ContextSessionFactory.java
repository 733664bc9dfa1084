package app.core;

/**
 * Creates and starts a {@link ContextSession} for the given params.
 */
public final class ContextSessionFactory {

    public static ContextSession create(SessionParams params) {
        ContextSession session = new ContextSession();
        session.params = params;
        // A null eventSource falls back to Slardar; params itself must not be null.
        session.source = params.eventSource != null ? params.eventSource : EventSource.Slardar;
        session.start();

        return session;
    }

}
