/*
 * Starts typed sessions that return their callbacks, and records named events.
 */
package app.core;

public interface SessionTracker {

    SessionCallback startSession(String sessionType);

    void onEvent(String eventName);
}
