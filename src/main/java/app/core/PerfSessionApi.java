/*
 * addTag returns the session, so tags can be chained before start.
 */
package app.core;

/**
 * A timed performance scene (PerfSession): tags, start and stop, and the feed position it is tied to.
 */
public interface PerfSessionApi {
    PerfSession addTag(String key, String value);

    void attachTo(FeedPosition feedPosition);

    void start();

    void stop();
}
