package com.ss.android.ugc.aweme.minilite.feed.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.minilite.feed.model.search.CommentSuggestWordList;
import com.ss.android.ugc.aweme.minilite.profile.model.User;

import java.io.Serializable;

/**
 * One feed item (a video post) as the feed API returns it.
 */
public class Aweme implements Serializable {
    @SerializedName("aweme_id")
    public String aid;
    @SerializedName("desc")
    public String desc;
    @SerializedName("create_time")
    public long createTime;
    @SerializedName("author")
    public User author;
    @SerializedName("video")
    public Video video;
    @SerializedName("aweme_type")
    public int awemeType;
    @SerializedName("is_ads")
    public boolean isAd;
    @SerializedName("status")
    public AwemeStatus status;
    @SerializedName("request_id")
    public String requestId;
    /**
     * Set on items restored from the feed cache; 0 for items fresh from the network.
     */
    @SerializedName("awemeCacheType")
    public int awemeCacheType;
    @SerializedName("awemeCacheSceneType")
    public int awemeCacheSceneType;
    @SerializedName("suggest_words")
    public CommentSuggestWordList commentSuggestWordList;
}
