/*
 * Gson maps "shorten_url" into shortUrl and "log_pb" into logPb on top of the BaseResponse fields;
 * either is null when absent.
 */
package com.ss.android.ugc.aweme.main.homepage.share

import com.google.gson.annotations.SerializedName as JsonFieldName
import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.feed.model.LogPbBean

data class ShortUrlResponse(
    @field:JsonFieldName("log_pb")
    var logPb: LogPbBean? = null,
    @field:JsonFieldName("shorten_url")
    var shortUrl: String? = null
) : BaseResponse()
