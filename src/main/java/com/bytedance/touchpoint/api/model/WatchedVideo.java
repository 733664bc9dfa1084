/*
 * Records one viewed video: item id, duration, item duration, page type, video type, an ad flag
 * and a millisecond timestamp. values() boxes all seven fields in declaration order. equals
 * compares those arrays, hashCode hashes them, and toString prints them in the same order, so the
 * format string's seven placeholders must match the array length.
 */
package com.bytedance.touchpoint.api.model;

import X.ArrayUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class WatchedVideo {
    @SerializedName("item_id")
    public final String itemId;
    @SerializedName("duration")
    public final int duration;
    @SerializedName("item_duration")
    public final int itemDuration;
    @SerializedName("page_type")
    public final String pageType;
    @SerializedName("video_type")
    public final int videoType;
    @SerializedName("is_ads")
    public final boolean isAds;
    @SerializedName("timestamp")
    public final long timeStampMs;

    public WatchedVideo() {
        // Missing JSON keys leave empty strings, zeros, false and a zero timestamp.
        this("", 0, 0, "", 0, false, 0L);
    }

    public WatchedVideo(String itemId, int duration, int itemDuration, String pageType, int videoType, boolean isAds, long timeStampMs) {
        this.itemId = itemId;
        this.duration = duration;
        this.itemDuration = itemDuration;
        this.pageType = pageType;
        this.videoType = videoType;
        this.isAds = isAds;
        this.timeStampMs = timeStampMs;
    }

    public final int getDuration() {
        return this.duration;
    }

    public final String getItemId() {
        return this.itemId;
    }

    public final Object[] values() {
        // Primitives are boxed so they fit in an Object array. Passing this array to Objects.hash
        // makes it the varargs array itself, so the hash equals Arrays.hashCode of these seven
        // values.
        return new Object[]{this.itemId, Integer.valueOf(this.duration), Integer.valueOf(this.itemDuration), this.pageType, Integer.valueOf(this.videoType), Boolean.valueOf(this.isAds), Long.valueOf(this.timeStampMs)};
    }

    public final String getPageType() {
        return this.pageType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WatchedVideo)) {
            return false;
        }
        return ArrayUtils.deepEquals(((WatchedVideo) obj).values(), values());
    }

    @Override
    public final int hashCode() {
        return Objects.hash(values());
    }

    @Override
    public final String toString() {
        return ArrayUtils.format("WatchedVideo:%s,%s,%s,%s,%s,%s,%s", values());
    }
}
