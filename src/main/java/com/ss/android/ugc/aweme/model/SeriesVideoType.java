package com.ss.android.ugc.aweme.model;

import app.layout.JsonFieldName;

/**
 * Wire codes start at 1, and no constant has code 0.
 */
public enum SeriesVideoType {
    @JsonFieldName("1")
    PROMOTIONAL,
    @JsonFieldName("2")
    INTRO,
    @JsonFieldName("3")
    FULL_PREVIEW,
    @JsonFieldName("4")
    PARTIAL_PREVIEW,
    @JsonFieldName("5")
    PAID,
}
