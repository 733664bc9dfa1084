/*
 * Gson fills stemFeedStatus from stem_feed_status; as a boxed Integer, it stays null when the key
 * is absent.
 */
package com.ss.android.ugc.aweme.compliance.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * User preference part of the compliance setting.
 */
public class PreferenceSettings {
    @SerializedName("stem_feed_status")
    public Integer stemFeedStatus;
}
