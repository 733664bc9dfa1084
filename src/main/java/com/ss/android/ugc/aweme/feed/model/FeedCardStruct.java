package com.ss.android.ugc.aweme.feed.model;

import java.io.Serializable;

/**
 * The feed card ("card") of a feed item (a story read by the StoryCollection reader): no reader looks inside it.
 */
public class FeedCardStruct implements Serializable {
}
