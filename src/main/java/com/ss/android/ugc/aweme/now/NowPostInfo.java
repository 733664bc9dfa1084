package com.ss.android.ugc.aweme.now;

import java.io.Serializable;

/**
 * The Now posts ("now_posts") of a feed item (a story read by the StoryCollection reader): no reader looks inside it.
 */
public class NowPostInfo implements Serializable {
}
