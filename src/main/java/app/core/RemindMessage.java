package app.core;

/**
 * A message a feed page shows the user as a toast (e.g. "no network"), sent by the feed controller
 * to its remind listeners.
 */
public final class RemindMessage {
    public final String message;

    public RemindMessage(String message) {
        this.message = message;
    }
}
