/*
 * Maps a validation reply: status_code and status_msg report the outcome, and extra, log_pb and
 * rec_reason carry nested objects. statusCode defaults to 0 and every other field to null.
 */
package com.ss.android.ugc.aweme.compliance.business.whythisvideo.models

import com.google.gson.annotations.SerializedName as _3oZ
import com.ss.android.ugc.aweme.feed.model.LogPbBean
import com.ss.android.ugc.aweme.feed.model.RecReasonsStruct

data class WTVValidationResponse(
    @_3oZ("extra")
    val extra: Extra? = null,
    @_3oZ("log_pb")
    val logPb: LogPbBean? = null,
    @_3oZ("rec_reason")
    val recReason: RecReasonsStruct? = null,
    @_3oZ("status_code")
    val statusCode: Int = 0,
    @_3oZ("status_msg")
    val statusMsg: String? = null
)
