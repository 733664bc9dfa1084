package com.ss.android.ugc.aweme.feed.model;

import java.io.Serializable;

/**
 * The bubble info ("bubble_info") of a feed item (a story read by the StoryCollection reader): no reader looks inside it.
 */
public class AwemeBubbleInfo implements Serializable {
}
