/*
 * Lists the kinds of bottom banner button; Gson reads them from the strings "0" to "3".
 */
package com.ss.android.ugc.aweme.model;

import com.google.gson.annotations.SerializedName;

public enum SeriesBottomBannerButtonType {
    @SerializedName("0")
    DEFAULT,
    @SerializedName("1")
    WATCH,
    @SerializedName("2")
    PLAY_NEXT,

    @SerializedName("3")
    NEXT_IN_5,
}
