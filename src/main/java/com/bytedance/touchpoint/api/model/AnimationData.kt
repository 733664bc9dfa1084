/*
 * Nullable animation settings read by Gson: a zipped file reference with its MD5 value, swipe and
 * coin animation names, and a sound name.
 */
package com.bytedance.touchpoint.api.model

import com.google.gson.annotations.SerializedName as JsonKey

data class AnimationData(
    @JsonKey("lottie_file_zip")
    val lottieFile: String? = null,
    @JsonKey("lottie_file_md5")
    val lottieMd5: String? = null,
    @JsonKey("swipe_lottie_name")
    val swipeLottieName: String? = null,
    @JsonKey("coin_lottie_name")
    val coinLottieName: String? = null,
    @JsonKey("sound_name")
    val soundName: String? = null
)
