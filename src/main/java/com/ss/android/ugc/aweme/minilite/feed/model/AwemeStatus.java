/*
 * Holds an item's status flags. Aweme.isPrivate and isDelete read the two booleans, which stay
 * false when the JSON omits them.
 */
package com.ss.android.ugc.aweme.minilite.feed.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AwemeStatus implements Serializable {
    @SerializedName("video_mute")
    public VideoMuteInfo videoMuteInfo;
    @SerializedName("is_private")
    public boolean isPrivate;
    @SerializedName("is_delete")
    public boolean isDelete;
}
