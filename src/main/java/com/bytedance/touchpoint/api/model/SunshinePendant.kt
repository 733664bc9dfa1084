/*
 * Gson-mapped display settings for a pendant: its picture, bottom text and colour, popup, jump
 * link, close rules and a zipped Lottie animation with its MD5, tied to an activity id.
 */
package com.bytedance.touchpoint.api.model

import X.BaseModel
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so any key missing from the JSON stays null.
 * Several names differ from their keys, such as popup for popup_view and jumpLink for
 * normal_jump_link.
 */
data class SunshinePendant(
    @SerializedName("pendant_pic") var pendantPic: String? = null,
    @SerializedName("bottom_text") var bottomText: Title? = null,
    @SerializedName("bottom_text_bg_color") var bottomTextBgColor: String? = null,
    @SerializedName("popup_view") var popup: DynamicDialog? = null,
    @SerializedName("notification_name") var notificationName: String? = null,
    @SerializedName("normal_jump_link") var jumpLink: String? = null,
    @SerializedName("pendant_disable_close") var pendantDisableClose: Boolean? = null,
    @SerializedName("close_frequent_limit") var closeFrequentLimit: CloseFrequentLimit? = null,
    @SerializedName("lottie_name") var lottieName: String? = null,
    @SerializedName("lottie_file_zip") var lottieFileZip: String? = null,
    @SerializedName("lottie_file_md5") var lottieFileMd5: String? = null,
    @SerializedName("activity_id") var activityId: String? = null
) : BaseModel()
