/*
 * Maps a JSON object with a uri string and a url_list array for Gson.
 */
package com.ss.android.ugc.aweme.upload;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class AvatarUri {
    @SerializedName("uri")
    public String uri;
    @SerializedName("url_list")
    public List<String> urlList;
}
