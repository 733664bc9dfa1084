/*
 * Single callback: each call receives the RemindMessage the controller built, with its text and
 * request type together.
 */
package app.core;

/**
 * Hears the messages a feed controller asks its page to show.
 */
public interface RemindListener {
    void onRemind(RemindMessage message);
}
