package com.ss.android.ugc.aweme.model;

import app.layout.JsonFieldName;

/**
 * Serialized by the JSON names "0" to "2".
 */
public enum VideoListType {
    @JsonFieldName("0")
    VIDEO_LIST_TYPE_SDP(0),
    @JsonFieldName("1")
    VIDEO_LIST_TYPE_CTA(1),
    @JsonFieldName("2")
    VIDEO_LIST_TYPE_PLAY_NEXT(2);


    VideoListType(int code) {
    }
}
