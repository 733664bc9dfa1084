package com.ss.android.ugc.aweme.unlogin.model

import com.google.gson.annotations.SerializedName

/** A video the logged-out viewer liked, kept on the device until login; timestamp in ms. */
data class UnloginAwemeItem(
    @JvmField @SerializedName("aweme_id") val awemeId: String,
    @JvmField @SerializedName("cover_url") val coverUrl: String?,
    @JvmField @SerializedName("play_count") val playCount: Long,
    @JvmField @SerializedName("user") val user: UnloginUserItem?,
    @JvmField @SerializedName("timestamp") val timestamp: Long,
)
