/*
 * Gson maps a cache entry's ad fields here. All of them are boxed types, so a key missing from the
 * JSON leaves its field null rather than 0. The "advertiser_id" key fills the field named
 * advertiser.
 */
package com.ss.android.ugc.aweme.feed.cache.repository;

import com.google.gson.annotations.SerializedName;

/**
 * The ad part of a feed cache entry: the fields its gson-opt reader fills, under the reader's JSON keys.
 */
public class AdItem {
    @SerializedName("ad_id")
    public Long adId;
    @SerializedName("advertiser_id")
    public Long advertiser;
    @SerializedName("content_type")
    public Long contentType;
    @SerializedName("pricing")
    public Integer pricing;
    @SerializedName("creative_id")
    public Long creativeId;
}
