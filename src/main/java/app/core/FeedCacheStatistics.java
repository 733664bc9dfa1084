package app.core;

import java.io.Serializable;

/**
 * The feed cache statistics ("feedCacheStatistics") of a feed item (a story read by the StoryCollection reader): no reader looks inside it.
 */
public class FeedCacheStatistics implements Serializable {
}
