package com.ss.android.ugc.aweme.minilite.feed.model;

import java.io.Serializable;

/**
 * One label of a feed item's "video_text" list: no reader looks inside it.
 */
public class TextVideoLabel implements Serializable {
}
