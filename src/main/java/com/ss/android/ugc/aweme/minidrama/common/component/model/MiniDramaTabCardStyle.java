/*
 * Lists the layout styles of a tab card; Gson maps the JSON strings "1" to "3" onto the constants
 * in declaration order.
 */
package com.ss.android.ugc.aweme.minidrama.common.component.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum MiniDramaTabCardStyle implements Serializable {
    @SerializedName("1")
    HORIZONTAL_FLAT_LAYER,
    @SerializedName("2")
    HORIZONTAL_MAJOR_COVER,
    @SerializedName("3")
    GRAPH_MAJOR_COVER
}
