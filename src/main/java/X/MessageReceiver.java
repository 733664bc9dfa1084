/*
 * A single callback through which item holders get each FeedMessage.
 */
package X;

/**
 * Receives the messages a feed sends to its item holders.
 */
public interface MessageReceiver {
    void onMessage(FeedMessage message);
}
