/*
 * Every field is boxed or a reference, so a key missing from the JSON stays null. The "aweme_id"
 * key fills aid, and "ad_item" is parsed as a nested AdItem.
 */
package com.ss.android.ugc.aweme.feed.cache.repository;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the feed cache: the item id and type, its ad part and extra, under the JSON keys of its gson-opt reader.
 */
public class CacheItem {
    @SerializedName("aweme_id")
    public Long aid;
    @SerializedName("item_type")
    public Integer itemType;
    @SerializedName("ad_item")
    public AdItem adItem;
    @SerializedName("extra")
    public String extra;
}
