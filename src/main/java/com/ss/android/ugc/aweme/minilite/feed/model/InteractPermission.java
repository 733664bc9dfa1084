package com.ss.android.ugc.aweme.minilite.feed.model;

import java.io.Serializable;

/**
 * What others may do with a video; upvote 0 allows reposting it.
 */
public class InteractPermission implements Serializable {
    public int upvote;
}
