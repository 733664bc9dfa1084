/*
 * Response model on top of the shared base response fields; Gson fills items from the JSON
 * sug_list array, and items starts as an empty list.
 */
package com.ss.android.ugc.aweme.creativetool.publishnative.model;

import com.google.gson.annotations.SerializedName;

import com.ss.android.ugc.aweme.base.api.BaseResponse;
import com.ss.android.ugc.aweme.creativetool.model.AVChallenge;

import java.util.ArrayList;
import java.util.List;

public final class SearchSugChallengeResult extends BaseResponse {
    @SerializedName("sug_list")
    public List<AVChallenge> items = new ArrayList<>();
}
