/*
 * Serializable holder for one boolean that Gson reads from "need_pull_upvote_info"; when the key
 * is missing the field stays false.
 */
package com.ss.android.ugc.aweme.minilite.feed.model.repost;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpvotePreloadStruct implements Serializable {
    @SerializedName("need_pull_upvote_info")
    public boolean needPullUpvoteInfo;
}
