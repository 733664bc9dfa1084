/*
 * Stateless singleton: the private constructor makes INSTANCE the only object.
 */
package X;

/**
 * Companion of FeedBubbleAckApi.
 */
public final class FeedBubbleAckApiCompanion {
    public static final FeedBubbleAckApiCompanion INSTANCE = new FeedBubbleAckApiCompanion();

    private FeedBubbleAckApiCompanion() {
    }
}
