package com.ss.android.ugc.aweme.model;

import app.layout.JsonFieldName;

/**
 * Wire codes run from 0 to 3, and DEFAULT takes code 0.
 */
public enum SeriesBottomBannerButtonType {
    @JsonFieldName("0")
    DEFAULT,
    @JsonFieldName("1")
    WATCH,
    @JsonFieldName("2")
    PLAY_NEXT,

    @JsonFieldName("3")
    NEXT_IN_5,
}
