/*
 * Gson response model for a page of detail items, carrying the paging cursor, a more-pages marker
 * and logging data on top of BaseResponse.
 */
package com.ss.android.ugc.aweme.kids.discovery.model

import com.google.gson.annotations.SerializedName as SerializedKey

import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.LogPbBean

data class KDisocverDetailList(
    @SerializedKey("aweme_details")
    var items: List<Aweme>? = null,
    @SerializedKey("cursor")
    var cursor: Int = 0,
    @SerializedKey("has_more")
    var hasMore: Int = 0,
    @SerializedKey("log_pb")
    var logPbBean: LogPbBean? = null
) : BaseResponse()
