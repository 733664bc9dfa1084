package app.core;

import java.io.Serializable;

/**
 * The offline statistics ("offlineStatistics") of a feed item (a story read by the StoryCollection reader): no reader looks inside it.
 */
public class OfflineStatistics implements Serializable {
}
