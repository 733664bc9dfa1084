package com.ss.android.ugc.aweme.unlogin.model

import com.google.gson.annotations.SerializedName

/**
 * A user the logged-out viewer interacted with, kept on the device until login: interactionType 1
 * for the author of a liked video, 2 for a followed user; timestamp in ms.
 */
data class UnloginUserItem(
    @JvmField @SerializedName("user_id") val userId: String,
    @JvmField @SerializedName("sec_uid") val secUid: String?,
    @JvmField @SerializedName("nickname") val nickname: String?,
    @JvmField @SerializedName("avatar_url") val avatarUrl: String?,
    @JvmField @SerializedName("interaction_type") val interactionType: Int,
    @JvmField @SerializedName("timestamp") val timestamp: Long,
)
