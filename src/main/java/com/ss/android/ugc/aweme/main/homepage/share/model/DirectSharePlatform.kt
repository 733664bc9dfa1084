/*
 * Holds one direct-share target: an icon URL, a platform, an optional target user id and an
 * optional trigger scene.
 */
package com.ss.android.ugc.aweme.main.homepage.share.model

import com.google.gson.annotations.SerializedName
import X.TriggerScene
import android.text.TextUtils

data class DirectSharePlatform(
    @SerializedName("iconUrl")
    var iconUrl: String,
    @SerializedName("platform")
    var platform: String,
    @SerializedName("share_to_uid")
    var share_to_uid: String?,
    var triggerScene: TriggerScene?,
) {
    /**
     * True only when both iconUrl and platform are non-empty.
     */
    fun isValid(): Boolean {
        return !TextUtils.isEmpty(iconUrl) && !TextUtils.isEmpty(platform)
    }
}
