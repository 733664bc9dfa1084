/*
 * Pairs fixed toast text with a mutable requestType that a sender may set after construction;
 * until then requestType stays 0.
 */
package app.core;

/**
 * A message a feed page shows the user as a toast (e.g. "no network"), sent by the feed controller
 * to its remind listeners.
 */
public final class RemindMessage {
    public final String message;
    /** The request type the message is about (1: a pull-to-refresh, whose spinner it stops); 0 when unset. */
    public int requestType;

    public RemindMessage(String message) {
        this.message = message;
    }
}
