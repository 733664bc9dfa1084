/*
 * Holds two counters as longs, filled by Gson from play_count and digg_count; a missing key leaves
 * 0.
 */
package com.ss.android.ugc.aweme.minilite.feed.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The counters of a video as the feed API returns them.
 */
public class AwemeStatistics implements Serializable {
    @SerializedName("play_count")
    public long playCount;
    @SerializedName("digg_count")
    public long diggCount;
}
