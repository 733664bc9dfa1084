package com.ss.android.ugc.aweme.minilite.feed.model.repost;

import app.core.JsonField;

import java.io.Serializable;
import java.util.List;

public class UpvoteReason implements Serializable {

    @JsonField("reason_type")
    public int reasonType = -1;
    @JsonField("sub_type")
    public int subType = -1;
    @JsonField("user_id")
    public long userId;
    @JsonField("item_id")
    public long itemId;
    @JsonField("middle_count")
    public int middleCount = -1;
    @JsonField("middle_info")
    public List<Long> middleInfo;
}
