package com.ss.android.ugc.aweme.creativetool.model;

import app.layout.JsonFieldName;

import com.ss.android.ugc.aweme.base.api.BaseResponse;

/**
 * Response model; each field maps to the JSON key named in its annotation.
 */
public final class PushSettings extends BaseResponse {
    @JsonFieldName("comment")
    public int comment;
    @JsonFieldName("duet")
    public int duet;
    @JsonFieldName("stitch")
    public int stitch;
    @JsonFieldName("settings_version")
    public String settingsVersion = "";
}
