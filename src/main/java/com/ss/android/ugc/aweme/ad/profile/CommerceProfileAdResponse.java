/*
 * Gson-mapped result of the profile ad request: the BaseResponse fields plus the aweme list read
 * from "aweme_list".
 */
package com.ss.android.ugc.aweme.ad.profile;

import com.google.gson.annotations.SerializedName;

import com.ss.android.ugc.aweme.base.api.BaseResponse;
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

import java.util.List;

public final class CommerceProfileAdResponse extends BaseResponse {

    @SerializedName("aweme_list")
    public List < Aweme > awemeList;
}
