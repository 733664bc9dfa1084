/*
 * Gson fills aweme from the reply's "aweme" key, next to whatever BaseResponse declares; aweme
 * stays null when the reply has no such key.
 */
package com.ss.android.ugc.aweme.creativetool.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.api.BaseResponse;
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

/**
 * Reply of /aweme/v1/create/aweme/: the status envelope and the video just published.
 */
public class CreateAwemeResponse extends BaseResponse {
    @SerializedName("aweme")
    public Aweme aweme;
}
