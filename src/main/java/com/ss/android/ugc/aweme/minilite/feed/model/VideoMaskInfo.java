/*
 * Gson maps the show_mask, title and content JSON keys onto these public fields.
 */
package com.ss.android.ugc.aweme.minilite.feed.model;

import com.google.gson.annotations.SerializedName;

public class VideoMaskInfo {

    @SerializedName("show_mask")
    public boolean showMask;

    @SerializedName("title")
    public String title;

    @SerializedName("content")
    public String content;


}
