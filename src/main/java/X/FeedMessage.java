package X;

/**
 * A message a feed sends to its item holders (MessageReceiver.onMessage).
 */
public class FeedMessage {
}
