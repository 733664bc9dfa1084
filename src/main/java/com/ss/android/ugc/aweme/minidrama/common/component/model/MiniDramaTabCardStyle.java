package com.ss.android.ugc.aweme.minidrama.common.component.model;

import app.layout.JsonFieldName;

import java.io.Serializable;

/**
 * Serialized by the string codes "1" to "3", not by constant name.
 */
public enum MiniDramaTabCardStyle implements Serializable {
    @JsonFieldName("1")
    HORIZONTAL_FLAT_LAYER,
    @JsonFieldName("2")
    HORIZONTAL_MAJOR_COVER,
    @JsonFieldName("3")
    GRAPH_MAJOR_COVER
}
