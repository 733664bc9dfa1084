package com.ss.android.ugc.aweme.minilite.feed.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.minilite.base.model.UrlModel;

import java.io.Serializable;

public class Video implements Serializable {
    @SerializedName("play_addr")
    public VideoUrlModel playAddr;
    @SerializedName("cover")
    public UrlModel cover;
    @SerializedName("origin_cover")
    public UrlModel originCover;
    @SerializedName("width")
    public int width;
    @SerializedName("height")
    public int height;
    /**
     * Milliseconds, from the "duration" key.
     */
    @SerializedName("duration")
    public int videoLength;
    @SerializedName("ratio")
    public String ratio;
}
