/*
 * A Gson model that is also Serializable. Absent keys leave urlList null and width and height 0,
 * so check urlList for null before picking a URL from it.
 */
package com.ss.android.ugc.aweme.minilite.base.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * An image or media address as the API sends it: a stable uri plus the CDN urls that serve it.
 */
public class UrlModel implements Serializable {
    @SerializedName("uri")
    public String uri;
    @SerializedName("url_list")
    public List<String> urlList;
    @SerializedName("width")
    public int width;
    @SerializedName("height")
    public int height;
}
