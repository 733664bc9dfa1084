package com.ss.android.ugc.aweme.minilite.feed.model;

import java.io.Serializable;

/**
 * The video controls of a feed item (what viewers may do with the video), "video_control": no reader looks inside it.
 */
public class VideoControl implements Serializable {
}
