/*
 * Names the kinds of video list; Gson maps the strings "0" to "2" to them in declaration order.
 */
package com.ss.android.ugc.aweme.model;

import com.google.gson.annotations.SerializedName;

public enum VideoListType {
    @SerializedName("0")
    VIDEO_LIST_TYPE_SDP(0),
    @SerializedName("1")
    VIDEO_LIST_TYPE_CTA(1),
    @SerializedName("2")
    VIDEO_LIST_TYPE_PLAY_NEXT(2);


    VideoListType(int code) {
    }
}
