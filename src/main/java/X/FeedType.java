/*
 * Constants' ordinals follow declaration order, so inserting one shifts those after it.
 */
package X;

/**
 * The full app's feeds.
 */
public enum FeedType {
    RECOMMEND_FEED,
    FOLLOW_FEED,
    DETAIL_FEED,
    DRAMA_FEED,
    FRIENDS_FEED,
    STEM_FEED
}
