/*
 * A Gson model grouping a list of RecReason entries with a business type string.
 */
package com.ss.android.ugc.aweme.feed.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Why a video was recommended, as the feed sends it and the why-this-video check echoes it back.
 * GUESS: the JSON names "reasons" and "biz_type" are said by no file.
 */
public class RecReasonsStruct implements Serializable {
    /**
     * Keeps the JSON array order, and is null when the key is absent.
     */
    @SerializedName("reasons")
    public List<RecReason> reasons;
    @SerializedName("biz_type")
    public String bizType;
}
