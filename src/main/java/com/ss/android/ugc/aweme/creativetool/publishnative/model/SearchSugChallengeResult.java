package com.ss.android.ugc.aweme.creativetool.publishnative.model;

import app.layout.JsonFieldName;

import com.ss.android.ugc.aweme.base.api.BaseResponse;
import com.ss.android.ugc.aweme.creativetool.model.AVChallenge;

import java.util.ArrayList;
import java.util.List;

/**
 * Challenge suggestions parsed from the "sug_list" field; the list starts empty rather than null.
 */
public final class SearchSugChallengeResult extends BaseResponse {
    @JsonFieldName("sug_list")
    public List<AVChallenge> items = new ArrayList<>();
}
