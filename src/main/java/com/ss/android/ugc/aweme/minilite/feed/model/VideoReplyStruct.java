/*
 * Gson-mapped, serializable record holding a comment id and alias comment id as longs, an aweme_id
 * long, and the commenting user's id kept as a string.
 */
package com.ss.android.ugc.aweme.minilite.feed.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideoReplyStruct implements Serializable {

    @SerializedName("comment_id")
    public long commentId;

    @SerializedName("alias_comment_id")
    public long aliasCommentId;
    @SerializedName("aweme_id")
    public long awemeId;
    @SerializedName("comment_user_id")
    public String commentUserId;
}
