/*
 * Each session gets a fresh callback rather than a shared one, so callers comparing sessions by
 * identity see them as distinct.
 */
package app.core;

/**
 * Ignores every event and gives each session a new NoOpSessionCallback.
 */
public final class NoOpSessionTracker implements SessionTracker {

    @Override
    public void onEvent(String name) {
    }

    @Override
    public SessionCallback startSession(String sessionName) {
        return new NoOpSessionCallback();
    }
}
