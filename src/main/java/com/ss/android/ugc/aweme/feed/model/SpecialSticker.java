package com.ss.android.ugc.aweme.feed.model;

import java.io.Serializable;

/**
 * The special sticker ("sp_sticker") of a feed item (a story read by the StoryCollection reader): no reader looks inside it.
 */
public class SpecialSticker implements Serializable {
}
