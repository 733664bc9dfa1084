/*
 * Serializable Gson model for an upvote reason, made of type codes, user and item ids and a list
 * of ids with a count.
 */
package com.ss.android.ugc.aweme.minilite.feed.model.repost;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UpvoteReason implements Serializable {

    /**
     * The three int fields start at -1, so a missing key reads as -1 rather than 0; the long ids
     * and the list keep Java defaults of 0 and null.
     */
    @SerializedName("reason_type")
    public int reasonType = -1;
    @SerializedName("sub_type")
    public int subType = -1;
    @SerializedName("user_id")
    public long userId;
    @SerializedName("item_id")
    public long itemId;
    @SerializedName("middle_count")
    public int middleCount = -1;
    @SerializedName("middle_info")
    public List<Long> middleInfo;
}
