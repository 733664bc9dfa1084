/*
 * Gson response for a paged list of recommended users, with a next-page token and a has-more flag
 * that drive further loading, plus log data for analytics.
 */
package com.ss.android.ugc.aweme.relation

import com.google.gson.annotations.SerializedName

import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.feed.model.LogPbBean

import java.io.Serializable

data class MAFListResp(
    @SerializedName("users") val users: List<RecBigCardUser>? = emptyList(),
    @SerializedName("next_page_token") val nextPageToken: String = "",
    @SerializedName("has_more") val hasMore: Boolean = false,
    @SerializedName("log_pb") val logPb: LogPbBean? = null
) : BaseResponse(), Serializable
