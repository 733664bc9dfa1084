package com.ss.android.ugc.aweme.feed.model;

import java.io.Serializable;

/**
 * The AI remix info ("ai_remix_info") of a feed item (a story read by the StoryCollection reader): no reader looks inside it.
 */
public class AIRemixInfo implements Serializable {
}
