/*
 * Gson-mapped response carrying three integer settings and a version string on top of
 * BaseResponse's fields; keys missing from the JSON leave the initial field values.
 */
package com.ss.android.ugc.aweme.creativetool.model;

import com.google.gson.annotations.SerializedName;

import com.ss.android.ugc.aweme.base.api.BaseResponse;

public final class PushSettings extends BaseResponse {
    @SerializedName("comment")
    public int comment;
    @SerializedName("duet")
    public int duet;
    @SerializedName("stitch")
    public int stitch;
    @SerializedName("settings_version")
    public String settingsVersion = "";
}
