/*
 * Gson fills the inherited UrlModel fields and urlKey from one JSON object.
 */
package com.ss.android.ugc.aweme.minilite.feed.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.minilite.base.model.UrlModel;

/**
 * A play address; urlKey names the stream in the player's cache.
 */
public class VideoUrlModel extends UrlModel {
    @SerializedName("url_key")
    public String urlKey;
}
