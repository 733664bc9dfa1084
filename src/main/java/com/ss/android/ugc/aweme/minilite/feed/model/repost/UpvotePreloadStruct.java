package com.ss.android.ugc.aweme.minilite.feed.model.repost;

import app.core.JsonField;

import java.io.Serializable;

/**
 * Only a flag saying whether upvote info still has to be fetched.
 */
public class UpvotePreloadStruct implements Serializable {
    @JsonField("need_pull_upvote_info")
    public boolean needPullUpvoteInfo;
}
