package com.ss.android.ugc.aweme.photomode.model;

import java.io.Serializable;

/**
 * The photo-mode images ("image_post_info") of a feed item (a story read by the StoryCollection reader): no reader looks inside it.
 */
public class PhotoModeImageInfo implements Serializable {
}
