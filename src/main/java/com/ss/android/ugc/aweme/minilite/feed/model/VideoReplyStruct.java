package com.ss.android.ugc.aweme.minilite.feed.model;

import X.JsonField;

import java.io.Serializable;

public class VideoReplyStruct implements Serializable {

    @JsonField("comment_id")
    public long commentId;

    @JsonField("alias_comment_id")
    public long aliasCommentId;
    @JsonField("aweme_id")
    public long awemeId;
    /**
     * Held as a string, unlike the numeric ids above; null until set.
     */
    @JsonField("comment_user_id")
    public String commentUserId;
}
