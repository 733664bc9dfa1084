/*
 * Profile lookup response extending BaseResponse, and its users list is null when absent.
 */
package com.ss.android.ugc.aweme.im.saas.host.impl.im.contact.model

import com.google.gson.annotations.SerializedName as JsonFieldName
import com.ss.android.ugc.aweme.base.api.BaseResponse

data class UserProfileResponse(
    @JsonFieldName("users")
    val users: List<IMUserProfileInfo>? = null
) : BaseResponse()
