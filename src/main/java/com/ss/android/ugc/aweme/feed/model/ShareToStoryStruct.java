package com.ss.android.ugc.aweme.feed.model;

import java.io.Serializable;

/**
 * The share-to-story info ("share_to_story_info") of a feed item (a story read by the StoryCollection reader): no reader looks inside it.
 */
public class ShareToStoryStruct implements Serializable {
}
