/*
 * A Gson model where absent keys leave defaults: serverTime 0, and preloadFeedAds and logExtra
 * null.
 */
package com.ss.android.ugc.aweme.main.homepage.fragment.data.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

import java.util.List;

/**
 * The data of a top-feed response: server time, the feed ads to preload and their log extra, under the JSON keys of
 * its gson-opt reader.
 */
public class TopFeedItemListData {
    @SerializedName("server_time")
    public long serverTime;
    /**
     * Each ad is parsed through Aweme's own mappings; null-check the list before iterating.
     */
    @SerializedName("preload_feed_ads")
    public List<Aweme> preloadFeedAds;
    @SerializedName("log_extra")
    public String logExtra;
}
