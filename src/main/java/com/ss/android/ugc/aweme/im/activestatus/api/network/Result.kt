/*
 * Response body that adds two fields to BaseResponse: a list of activity statuses and a log_pb
 * value. Gson reads both from the named JSON keys, and both may be null.
 */
package com.ss.android.ugc.aweme.im.activestatus.api.network

import com.google.gson.annotations.SerializedName as JsonFieldName
import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.feed.model.LogPbBean
import com.ss.android.ugc.aweme.im.activestatus.api.model.ActivityStatus

data class Result(
        @JvmField @JsonFieldName("activity_status") val activityStatuses: List<ActivityStatus>?,
        @JvmField @JsonFieldName("log_pb") val logPB: LogPbBean?
) : BaseResponse()
