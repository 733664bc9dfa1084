/*
 * Gson wrapper whose im_user_profile key holds one user's base info.
 */
package com.ss.android.ugc.aweme.im.saas.host.impl.im.contact.model

import com.google.gson.annotations.SerializedName as JsonFieldName

data class IMUserProfileInfo(
    @JsonFieldName("im_user_profile")
    val imUserBaseInfo: IMUserBaseInfo? = null
)
