package X;

/**
 * A hybrid page's host that lives inside the feed: closing such a page goes back to the feed
 * (CloseMethod posts "back_to_feed") instead of finishing an activity.
 */
public interface FeedContainer {
}
