/*
 * Wraps a Serializable, Gson-mapped config holding a map from string keys to float sampling rates.
 */
package com.ss.android.ugc.aweme.im.common.setting

import com.google.gson.annotations.SerializedName as JsonFieldName
import java.io.Serializable

class IMImageShowEventSamplingRateSetting {
    data class IMImageCacheSizeConfig(
        @JsonFieldName("sampling_rate_map")
        val sampRateMap: Map<String, Float> = hashMapOf(
            "sticker_" to 1.0f,
            "photo-message-template" to 1.0f,
            "video-message-template" to 1.0f,
            "AwemeCoverManager:MsgCover" to 1.0f
        )
    ) : Serializable
}
