/*
 * Classifies series videos, from promotional to paid; Gson decodes them from the strings "1" to
 * "5".
 */
package com.ss.android.ugc.aweme.model;

import com.google.gson.annotations.SerializedName;

public enum SeriesVideoType {
    @SerializedName("1")
    PROMOTIONAL,
    @SerializedName("2")
    INTRO,
    @SerializedName("3")
    FULL_PREVIEW,
    @SerializedName("4")
    PARTIAL_PREVIEW,
    @SerializedName("5")
    PAID,
}
