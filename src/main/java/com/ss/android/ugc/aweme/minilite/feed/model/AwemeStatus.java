package com.ss.android.ugc.aweme.minilite.feed.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AwemeStatus implements Serializable {
    @SerializedName("video_mute")
    public VideoMuteInfo videoMuteInfo;
}
